package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.result.AlbumData;
import com.ixvodex.hissian.result.BaseData;

public interface IAlbumAction {

	// 相册(userId为空时为自己的)
	AlbumData userPhotos(Integer userId);

	// 添加照片(上传后的文件名)
	BaseData addAlbumPhotoV3(String photo);

	// 删除照片
	BaseData delPhoto(Integer photoId);

	// 调整照片顺序
	BaseData editPhotoPosition(Integer[] photoIds);
}
