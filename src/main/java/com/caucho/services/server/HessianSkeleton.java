package com.caucho.services.server;

import com.caucho.hessian.io.AbstractHessianInput;
import com.caucho.hessian.io.AbstractHessianOutput;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 각 서비스의 인스턴스를 얻기 위한 Hessian 서버 측 기본 구현
 */
public class HessianSkeleton extends AbstractSkeleton {
	private static final Logger log = Logger.getLogger(HessianSkeleton.class
			.getName());

	private Object _service;

	/**
	 * 클래스 api의 서비스 객체를 작성합니다.
	 *
	 * @param api
	 *            서비스가 구현해야 하는 서비스 인터페이스의 클래스.
	 */
	public HessianSkeleton(Class api) {
		super(api);
	}

	/**
	 * 클래스 api 및 주어진 서비스 객체의 서비스 객체를 작성합니다. 서비스 객체 대신 null 이면 서비스
	 * 객체가 대행 실행됩니다.
	 *
	 * @param service
	 *            의 인스턴스가 서비스 객체입니다. 대체 실행에 사용하는 null
	 * @param api
	 *            서비스가 구현해야 하는 서비스 인터페이스
	 */
	public HessianSkeleton(Object service, Class api) {
		super(api);

		// With no service given, the skeleton itself is the call target, so it must implement api
		// or the check below throws.
		if (service == null)
			service = this;

		_service = service;

		if (!api.isAssignableFrom(service.getClass()))
			throw new IllegalArgumentException("Service " + service
					+ " must be an instance of " + api.getName());
	}

	/**
	 * 프로토콜을 사용하여 invoke 중개합니다.
	 *
	 * @param in
	 *            Hessian 입력 스트림
	 * @param out
	 *            Hessian 스트림
	 */
	public void invoke(AbstractHessianInput in, AbstractHessianOutput out)
			throws IOException {
		invoke(_service, in, out);
	}

	/**
	 * Hessian 프로토콜을 사용하여 invoke 중개.
	 *
	 * @param service
	 *            호출 대상 서비스 객체
	 * @param in
	 *            Hessian 입력 스트림
	 * @param out
	 *            Hessian 스트림
	 */
	public void invoke(Object service, AbstractHessianInput in,
			AbstractHessianOutput out) throws IOException {
		String value = null;
		in.skipOptionalCall();

		String methodName = in.readMethod();
		Method method = getMethod(methodName);

		// The attribute query is answered only when the service has no method of this name.
		// Unknown attribute names get a null reply.
		if (method == null && "_hessian_getAttribute".equals(methodName)) {
			String attrName = in.readString();

			in.completeCall();

			if ("java.api.class".equals(attrName))
				value = getAPIClassName();
			else if ("java.home.class".equals(attrName))
				value = getHomeClassName();
			else if ("java.object.class".equals(attrName))
				value = getObjectClassName();

			out.startReply();

			out.writeObject(value);

			out.completeReply();
			out.close();
			return;
		}

		if (method == null) {
			out.startReply();

			out.writeFault("NoSuchMethodException",
					"The service has no method named: " + in.getMethod(),
					null);

			out.completeReply();
			out.close();
			return;
		}

		// Arguments are read in declared parameter order, each decoded as its parameter's type.
		Class[] args = method.getParameterTypes();
		Object[] values = new Object[args.length];

		for (int i = 0; i < args.length; i++) {
			values[i] = in.readObject(args[i]);
		}

		Object result = null;

		try {
			result = method.invoke(service, values);
		} catch (Throwable e) {
			// Unwrapping makes the fault carry the exception the service threw, not the reflection
			// wrapper.
			if (e instanceof InvocationTargetException)
				e = ((InvocationTargetException) e).getTargetException();

			log.log(Level.FINE, this + " " + e.toString(), e);

			out.startReply();

			out.writeFault("ServiceException", e.getMessage(), e);

			out.completeReply();
			out.close();
			return;
		}

		// The call is completed only after the service method has returned normally.
		in.completeCall();

		out.startReply();

		out.writeObject(result);

		out.completeReply();
		out.close();
	}
}
