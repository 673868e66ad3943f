// A stand-in for Cockroach (com.wanjian.cockroach), written from this app's callers.
package com.wanjian.cockroach;

import android.os.Looper;

/**
 * Keeps the app alive after an uncaught exception, which goes to the handler: a thread other than
 * the main one just ends; when the main loop ends with an exception, the main thread goes on
 * looping (and keeps handing later exceptions to the handler).
 */
public final class Cockroach {
    private static ExceptionHandler sExceptionHandler;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handle(thread, throwable);
            if (thread == Looper.getMainLooper().getThread()) {
                while (true) {
                    try {
                        Looper.loop();
                        return;
                    } catch (Throwable e) {
                        handle(thread, e);
                    }
                }
            }
        });
    }

    private static void handle(Thread thread, Throwable throwable) {
        if (sExceptionHandler != null) {
            try {
                sExceptionHandler.handlerException(thread, throwable);
            } catch (Throwable ignored) {
                // The handler's own failure must not end the thread being rescued.
            }
        }
    }

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }
}
