package com.miravo.test;

import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;

/**
 * The app leaves a nested Looper.loop() on the main thread (waiting dialog of JsonWebService,
 * confirm of ShowMsgDialog) by throwing from a handler. Robolectric's paused main looper then parks
 * the main thread as crashed; this watchdog puts the looper back in its state so that the nested
 * loop returns, as on a device. start() in @Before, stop() in @After.
 */
public final class ModalLoop implements Runnable {
	private final Object service;
	private final Field state;
	private final Object lock;
	private final Object before;
	private final BlockingQueue<Object> controlQueue;
	private final Constructor<?> wakeUp;
	private volatile boolean stopped;

	@SuppressWarnings("unchecked")
	private ModalLoop() throws Exception {
		Field f = ShadowPausedLooper.class.getDeclaredField("looperControlService");
		f.setAccessible(true);
		service = f.get(Shadow.extract(Looper.getMainLooper()));
		Class<?> cls = service.getClass();
		state = cls.getDeclaredField("state");
		state.setAccessible(true);
		before = state.get(service);
		Field l = cls.getDeclaredField("lock");
		l.setAccessible(true);
		lock = l.get(service);
		Field q = cls.getDeclaredField("controlQueue");
		q.setAccessible(true);
		controlQueue = (BlockingQueue<Object>) q.get(service);
		wakeUp = Class.forName(cls.getName() + "$EmptyCancelableFuture").getDeclaredConstructor();
		wakeUp.setAccessible(true);
	}

	public static ModalLoop start() throws Exception {
		ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
		ModalLoop watchdog = new ModalLoop();
		Thread t = new Thread(watchdog, "modal-loop");
		t.setDaemon(true);
		t.start();
		return watchdog;
	}

	public void stop() {
		stopped = true;
		ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
	}

	@Override
	public void run() {
		while (!stopped) {
			try {
				if ("CRASHED".equals(String.valueOf(state.get(service)))) {
					synchronized (lock) {
						state.set(service, before);
					}
					controlQueue.put(wakeUp.newInstance());
				}
				Thread.sleep(2);
			} catch (Exception e) {
				return;
			}
		}
	}
}
