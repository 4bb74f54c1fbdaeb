package com.cybero.sns.android.anywhered;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that reach the dreamrunner server: Hessian (com.caucho.) stays with the normal class
 * loader, outside Robolectric's sandbox, as the app's own Hessian client and skeleton need.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.caucho.")
				// Robolectric reuses a sandbox whose configuration is equal, comparing the classes but not the packages
				// left out: naming a class too keeps this sandbox apart from the default runner's
				.doNotAcquireClass("com.caucho.hessian.io.SerializerFactory")
				.build();
	}
}
