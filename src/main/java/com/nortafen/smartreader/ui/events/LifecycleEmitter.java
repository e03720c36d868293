/*
 * Turns a screen's lifecycle callbacks into observable events by hosting a retained, view-less
 * fragment tagged "lifecycle" in the given FragmentManager. Subscribing reuses that fragment or
 * adds one, then points its single listener slot at the subscriber's emitter, and disposing
 * restores a no-op listener. Because the slot holds one listener, a later subscription takes over
 * from an earlier one.
 */
package com.nortafen.smartreader.ui.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class LifecycleEmitter implements ObservableOnSubscribe<LifecycleProvider.LifecycleEvent> {

    /**
     * Installed on dispose instead of null, because every lifecycle callback calls
     * listener.onEvent without a check.
     */
    private static final LifecycleFragment.LifecycleListener NO_OP_LISTENER =
            new LifecycleFragment.LifecycleListener() {
                @Override
                public void onEvent(LifecycleProvider.LifecycleEvent lifecycleEvent) {
                }
            };

    private final FragmentManager fragmentManager;

    public LifecycleEmitter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void subscribe(final ObservableEmitter<LifecycleProvider.LifecycleEvent> emitter) throws Exception {
        // The tag lookup lets repeat subscriptions share one fragment instead of adding another
        // each time.
        LifecycleFragment fragment = (LifecycleFragment) fragmentManager.findFragmentByTag("lifecycle");
        if (fragment == null) {
            fragment = new LifecycleFragment();
            fragmentManager.beginTransaction().add(fragment, "lifecycle").commit();
        }

        final LifecycleFragment target = fragment;
        final LifecycleFragment.LifecycleListener listener = new LifecycleFragment.LifecycleListener() {
            @Override
            public void onEvent(LifecycleProvider.LifecycleEvent lifecycleEvent) {
                emitter.onNext(lifecycleEvent);
            }
        };
        // Replaces any listener that a previous subscription set on this fragment.
        fragment.setListener(listener);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                // Resets only if this subscriber's listener is still installed, so disposing an
                // older subscription does not silence a newer one.
                if (target.listener == listener) {
                    target.setListener(NO_OP_LISTENER);
                }
            }
        });
    }

    public static class LifecycleFragment extends Fragment {

        private LifecycleListener listener;

        public void setListener(LifecycleListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the same fragment instance, and so its listener, across activity recreation on
            // configuration changes.
            setRetainInstance(true);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // CREATE is sent from onActivityCreated, after the host activity is created, not from
            // onCreate.
            listener.onEvent(LifecycleProvider.LifecycleEvent.CREATE);
        }

        @Override
        public void onStart() {
            super.onStart();
            listener.onEvent(LifecycleProvider.LifecycleEvent.START);
        }

        @Override
        public void onResume() {
            super.onResume();
            listener.onEvent(LifecycleProvider.LifecycleEvent.RESUME);
        }

        @Override
        public void onPause() {
            super.onPause();
            listener.onEvent(LifecycleProvider.LifecycleEvent.PAUSE);
        }

        @Override
        public void onStop() {
            super.onStop();
            listener.onEvent(LifecycleProvider.LifecycleEvent.STOP);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            listener.onEvent(LifecycleProvider.LifecycleEvent.DESTROY);
        }

        interface LifecycleListener {
            void onEvent(LifecycleProvider.LifecycleEvent lifecycleEvent);
        }
    }
}
