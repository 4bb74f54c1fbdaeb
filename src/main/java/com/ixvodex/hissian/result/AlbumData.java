/*
 * Album response: BaseData status plus a PhotoData list that is built by addPhoto or handed over
 * whole to setPhotos.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumData extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PhotoData> photos;

	/**
	 * Wraps the id and picture string in a new PhotoData and appends it, creating the list on the
	 * first call.
	 */
	public void addPhoto(Integer id, String pic) {
		if (this.photos == null) {
			this.photos = new ArrayList<>();
		}
		this.photos.add(new PhotoData(id, pic));
	}

	public List<PhotoData> getPhotos() {
		return photos;
	}

	public void setPhotos(List<PhotoData> photos) {
		this.photos = photos;
	}
	
	@Override
	public String toString() {
		return isSuccess+"\t"+desc;
	}

}
