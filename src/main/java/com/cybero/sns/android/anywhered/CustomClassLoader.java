/*
 * Class loader that first asks the static Anywhered.CUSTOM_LOADER for a class, and falls back to
 * the parent loader given at construction when that loader is unset or cannot find the name.
 */
package com.cybero.sns.android.anywhered;

import android.util.Log;

final class CustomClassLoader extends ClassLoader {
	final Anywhered app;

    public CustomClassLoader(Anywhered application, ClassLoader paramClassLoader)
    {
      super(paramClassLoader);
      app = application;
    }

    @Override
    public final Class<?> loadClass(String paramString)
            throws ClassNotFoundException
          {
            Class localClass = null;
            if (Anywhered.CUSTOM_LOADER != null) {
              // Only names starting with com.aizhuan. are logged, at info level.
              if (paramString.startsWith("com.aizhuan.")) {
                Log.i("classloader", "loadClass( " + paramString + " )");
              }
              // A ClassNotFoundException here is swallowed so localClass stays null and the parent
              // lookup below runs; callers only see the parent's exception.
              try {
                localClass = Anywhered.CUSTOM_LOADER.loadClass(paramString);
              }
              catch (ClassNotFoundException localClassNotFoundException) {
              }
            }
            if (localClass == null) {
              localClass = super.loadClass(paramString);
            }
            return localClass;
          }
}
