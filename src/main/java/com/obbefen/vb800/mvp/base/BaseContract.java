/*
 * Presenter base for the MVP layer: it observes its host's lifecycle and also owns a lifecycle of
 * its own. Each annotated callback forwards the host event to the presenter's LifecycleRegistry,
 * so anything observing the presenter follows the host. The view and the host's bundle are held
 * through weak references, and lookups return defaults once either is gone. ON_DESTROY clears
 * both. attachBundle is package-private, so only hosts in this package, such as BaseActivity and
 * BaseFragment, can supply the bundle.
 */
package com.obbefen.vb800.mvp.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public interface BaseContract {

    interface IBaseView {}

    class BasePresenter<_View extends IBaseView> implements LifecycleOwner, LifecycleObserver, IBundleGetter {

        /**
         * Advanced only by the lifecycle callbacks below; it stays INITIALIZED until the host
         * dispatches ON_CREATE.
         */
        private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        private WeakReference<_View> viewRef;
        private WeakReference<Bundle> extraRef;

        public BasePresenter(_View view) {
            // A null view leaves viewRef null, and getView then returns null.
            if (view != null) viewRef = new WeakReference<>(view);
        }

        private void handleLifecycleEvent(Lifecycle.Event event) {
            lifecycleRegistry.handleLifecycleEvent(event);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }

        /**
         * For example, after ON_START has been forwarded, isAtLeast(STARTED) is true and
         * isAtLeast(RESUMED) is false.
         */
        public boolean isAtLeast(@NonNull Lifecycle.State state) {
            return lifecycleRegistry.getCurrentState().isAtLeast(state);
        }

        @Nullable
        public final _View getView() {
            return (viewRef != null) ? viewRef.get() : null;
        }

        @Nullable
        private Bundle getExtra() {
            return (extraRef != null) ? extraRef.get() : null;
        }

        final void attachBundle(@Nullable Bundle extras) {
            // A null bundle still gets a reference whose get() returns null, so every getter falls
            // back to its default.
            extraRef = new WeakReference<>(extras);
        }

        private void detachBundle() {
            if (extraRef != null) extraRef.clear();
            extraRef = null;
        }

        @Nullable
        @Override
        public final <T extends Parcelable> T getParcelable(@NonNull String key) {
            final Bundle extra = getExtra();
            return (extra == null) ? null : extra.getParcelable(key);
        }

        @Nullable
        @Override
        public final <T extends Parcelable> ArrayList<T> getParcelableList(@NonNull String key) {
            final Bundle extra = getExtra();
            return (extra == null) ? null : extra.getParcelableArrayList(key);
        }

        @Override
        public final String getString(@NonNull String key) {
            return getString(key, null);
        }

        @Override
        public final String getString(@NonNull String key, @Nullable String def) {
            final Bundle extra = getExtra();
            // Gives def both when there is no bundle and when the key is absent; for example,
            // getString("k", "x") with no bundle returns "x".
            return (extra == null) ? def : extra.getString(key, def);
        }

        @Override
        public int getInt(@NonNull String key) {
            // A missing key and a stored 0 both yield 0.
            return getInt(key, 0);
        }

        @Override
        public final int getInt(@NonNull String key, int def) {
            final Bundle extra = getExtra();
            return (extra == null) ? def : extra.getInt(key, def);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        protected void onCreate() {
            handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        protected void onStart() {
            handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        protected void onResume() {
            handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        protected void onPause() {
            handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        protected void onStop() {
            handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        protected void onDestroy() {
            // Forwarded first, so observers of the presenter see ON_DESTROY before the view and
            // bundle references are cleared.
            handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

            if (viewRef != null) viewRef.clear();
            viewRef = null;

            detachBundle();
        }
    }
}
