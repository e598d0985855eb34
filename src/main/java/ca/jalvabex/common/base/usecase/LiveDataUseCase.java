/*
 * Lifecycle-bound use case whose execute turns a request R into LiveData of D, given the observer
 * to notify.
 */
package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class LiveDataUseCase<R, D> extends LifecycleCase {

    public LiveDataUseCase(LifecycleOwner owner) {
        super(owner);
    }

    public abstract LiveData<D> execute(R request, final Observer<D> observer);
}
