package com.miravo.test;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;

/**
 * The app leaves its nested main-looper loops (JsonWebService's progress dialog, ShowMsgDialog) by
 * throwing from a handler: on a device Looper.loop() hands that exception to the caller, which
 * catches it. Robolectric's paused main looper instead parks the thread for ever after a handler
 * throws inside loop(). This shadow lets such a loop end: before the exception leaves the handler
 * it queues a control task that puts the main looper back into its paused state, so loop() returns
 * to the app's code. Registered for every test in robolectric.properties.
 */
@Implements(Handler.class)
public class ShadowNestedLoopHandler {
	@RealObject
	private Handler realHandler;

	@Implementation
	protected void dispatchMessage(Message msg) {
		try {
			// @Direct calls Handler's own dispatchMessage and bypasses this shadow; calling
			// realHandler.dispatchMessage would re-enter it.
			reflector(HandlerReflector.class, realHandler).dispatchMessage(msg);
		} catch (RuntimeException e) {
			// Only an exception on the main looper inside a Looper loop frame needs the control
			// task; any other exception is rethrown untouched.
			if (Looper.myLooper() == Looper.getMainLooper() && inLoop()) {
				leaveLoop();
			}
			throw e;
		}
	}

	private static boolean inLoop() {
		for (StackTraceElement el : new Throwable().getStackTrace()) {
			// loopOnce is excluded, so a frame that only dispatches a single message does not
			// count as being inside loop().
			if ("android.os.Looper".equals(el.getClassName()) && el.getMethodName().contains("loop")
					&& !el.getMethodName().contains("loopOnce")) {
				return true;
			}
		}
		return false;
	}

	private static void leaveLoop() {
		try {
			// Uncaught exceptions stay ignored until the queued task runs and switches this back
			// off.
			ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
			final Object service = field(Shadow.extract(Looper.getMainLooper()), "looperControlService");
			final Field state = service.getClass().getDeclaredField("state");
			state.setAccessible(true);
			// The raw Class cast lets Enum.valueOf look up PAUSED in the state field's enum type
			// without naming that type.
			final Object paused = Enum.valueOf((Class) state.getType(), "PAUSED");
			Class<?> task = Class.forName(service.getClass().getName() + "$CancelableRunnableFuture", true, service.getClass().getClassLoader());
			// Proxy needs an interface, so CancelableRunnableFuture is implemented dynamically:
			// run does the work and isDone reports finished; the other methods answer by identity,
			// so cancel(boolean) and isCancelable give false and equals is true only for the proxy
			// itself.
			Object run = Proxy.newProxyInstance(task.getClassLoader(), new Class<?>[]{task}, (proxy, m, args) -> {
				switch (m.getName()) {
					case "run":
						state.set(service, paused);
						ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
						return null;
					case "isDone":
						return true;
					case "isCancelable":
					case "isCancelled":
					case "cancel":
					case "equals":
						return proxy == (args == null ? null : args[0]);
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return null;
				}
			});
			((BlockingQueue<Object>) field(service, "controlQueue")).add(run);
		} catch (Exception ex) {
			// Any reflection failure surfaces as IllegalStateException rather than vanishing
			// inside the handler.
			throw new IllegalStateException(ex);
		}
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@ForType(Handler.class)
	interface HandlerReflector {
		@Direct
		void dispatchMessage(Message msg);
	}
}
