/*
 * Reads a named field from an object by reflection, searching the object's class and then each
 * superclass until a declared field of that name turns up. resolve runs that search once and
 * caches the Field after making it accessible; get calls resolve, then reads the value from target
 * and casts it to T.
 */
package com.cybero.sns.android.anywhere.model;

import java.lang.reflect.Field;

/**
 * 反射辅助类 
 *
 * @param <T> 返回值类型
 */
public final class FieldAccessor<T>
{
	private String fieldName;
	/**
	 * Public and reassignable; a Field already cached stays the one found for the earlier object's
	 * class.
	 */
	public Object target;
	public Field field;
	/**
	 * Set before the search, so a failed lookup is never retried and field stays null.
	 */
	private boolean resolved;

	public FieldAccessor(Object obj, String fieldName)
	{
		if (obj == null)
			throw new IllegalArgumentException("obj cannot be null");
		this.target = obj;
		
		this.fieldName = fieldName;
	}

	/**
	 * 反射属性名称,沿继承链向上查找
	 */
	public final void resolve()
	{
		if (resolved)
			return;

		resolved = true;

		Class<?> superClass = target.getClass();

		while (superClass != null)
		{
			try
			{
				Field declaredField = superClass.getDeclaredField(fieldName);
				declaredField.setAccessible(true);
				field = declaredField;
				return;
			}
			catch (Exception ex)
			{
				// Any failure, a missing field or a refused setAccessible alike, moves the search
				// up one level; it ends once Object's superclass, null, is reached.
				superClass = superClass.getSuperclass();
			}
		}
	}

	/**
	 * 利用反射机制获取对象域 
	 * 
	 * @return
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	public final T get() throws IllegalAccessException, NoSuchFieldException
	{
		resolve();

		// A field absent from the whole hierarchy surfaces here as NoSuchFieldException.
		if (field == null)
			throw new NoSuchFieldException();
		
		try
		{
			return (T)field.get(target);
		}
		catch (ClassCastException ex)
		{
			throw new IllegalArgumentException("unable to cast object");
		}
	}
}
