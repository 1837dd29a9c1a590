// Stand-in for the AndroidLifecycle of the RxLifecycle library for androidx lifecycles (not served under this
// package): it passes the lifecycle events of a LifecycleOwner into an RxJava subject that repeats the latest one.
package com.trello.lifecycle4.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class AndroidLifecycle implements LifecycleEventObserver {
    public final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    /** Call on the main thread: the owner's lifecycle takes observers there. */
    public AndroidLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        lifecycleSubject.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
