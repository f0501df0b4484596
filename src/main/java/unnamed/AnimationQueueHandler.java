/*
 * Queues message views for one activity on an Android Handler and runs their enter and exit
 * animations in priority order. Views wait in a priority queue, and the view at its head is the
 * one shown next. Entering, timed exit and rescheduling are each driven by handler messages, so
 * they run on the handler's thread in the order the messages arrive. A view with a finite display
 * time stays at the queue head while shown and gets a delayed exit message, while a view with
 * infinite display time moves to a running list until it is cancelled. Handlers are kept per
 * activity and finished when that activity is destroyed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

public final class AnimationQueueHandler extends Handler implements Comparator {
    /**
     * Message what codes for the three handler actions; enter and exit messages carry the view in
     * obj.
     */
    private static final int MSG_RUN_ENTER_ANIMATION = -1040157475;
    private static final int MSG_RUN_EXIT_ANIMATION = -1040155167;
    private static final int MSG_SCHEDULE_NEXT = 794631;
    // Display time that keeps the view shown until it is cancelled
    private static final int INFINITE_DURATION = -1;
    /**
     * Views with infinite display time that have entered and stay until cancel() or finishAll().
     */
    public final LinkedList<AppMessageView> runningList = new LinkedList<>();
    /**
     * Ordered by compare(), so the highest priority is the head; a shown finite view stays here
     * until it exits.
     */
    public final PriorityQueue<AppMessageView> pendingQueue = new PriorityQueue<>(1, this);

    /**
     * One handler per activity; the WeakHashMap keys don't keep an activity reachable, and
     * ActivityCallbacks removes destroyed ones.
     */
    public static WeakHashMap<Activity, AnimationQueueHandler> handlersByActivity;

    public final void finishAll() {
        // Drop any pending messages
        removeMessages(MSG_SCHEDULE_NEXT);
        removeMessages(MSG_RUN_ENTER_ANIMATION);
        removeMessages(MSG_RUN_EXIT_ANIMATION);

        // Cancel anything that is still visible from either set
        HashSet<AppMessageView> set = new HashSet<>();
        // Views are gathered into a set first because cancel() removes from both collections,
        // which would break iteration over them, and a view found in both is cancelled only once.
        for (AppMessageView msgView : pendingQueue) {
            if (msgView.isShown()) {
                set.add(msgView);
            }
        }
        for (AppMessageView msgView : runningList) {
            if (msgView.isShown()) {
                set.add(msgView);
            }
        }
        for (AppMessageView msgView : set) {
            cancel(msgView);
        }

        // Clear whatever remains in both lists
        pendingQueue.clear();
        // Views in either collection that were never shown are dropped by these clears with no
        // exit animation.
        runningList.clear();
    }

    public final void cancel(AppMessageView msgView) {
        if (!pendingQueue.contains(msgView) && !runningList.contains(msgView)) {
            // Ignore early requests for cancel, for messages not yet enqueued
            return;
        }
        // Consume any pending events for the given view
        removeMessages(MSG_SCHEDULE_NEXT, msgView);
        removeMessages(MSG_RUN_ENTER_ANIMATION, msgView);
        removeMessages(MSG_RUN_EXIT_ANIMATION, msgView);
        // Removal comes before runExitAnimation(), which then only animates the view out.
        pendingQueue.remove(msgView);
        runningList.remove(msgView);
        runExitAnimation(msgView);
    }

    /**
     * Shows the queue head if it is not yet shown; otherwise, for a finite view, checks again
     * after its display time plus both animation durations, e.g. 3000 + 300 + 300 = 3600 ms. A
     * shown head with infinite duration schedules nothing.
     */
    public final void scheduleNext() {
        if (pendingQueue.isEmpty()) {
            return;
        }
        AppMessageView msgView = pendingQueue.peek();

        if (!msgView.isShown()) {
            Message message = obtainMessage(MSG_RUN_ENTER_ANIMATION);
            message.obj = msgView;
            sendMessage(message);
        } else if (msgView.displayMillis != INFINITE_DURATION) {
            // Check again once the shown view has gone through its whole cycle
            sendMessageDelayed(obtainMessage(MSG_SCHEDULE_NEXT),
                    msgView.displayMillis + msgView.enterAnimation.getDuration() + msgView.exitAnimation.getDuration());
        }
    }

    /**
     * Removes the view from both collections, animates it out only if it is still attached, and
     * posts MSG_SCHEDULE_NEXT in every case so the next queued view can enter.
     */
    public final void runExitAnimation(AppMessageView msgView) {
        // Dropped here without cancel(), whose own runExitAnimation() would start the exit twice.
        pendingQueue.remove(msgView);
        runningList.remove(msgView);
        View viewParent = msgView.view;
        ViewGroup parent = (ViewGroup)viewParent.getParent();
        if (parent != null) {
            // The end listener removes or hides the view once the exit animation finishes.
            msgView.exitAnimation.setAnimationListener(new AnimationEndListener(msgView));
            // Clearing stops a still-running enter animation before the exit starts.
            viewParent.clearAnimation();
            viewParent.startAnimation(msgView.exitAnimation);
        }
        sendMessage(obtainMessage(MSG_SCHEDULE_NEXT));
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        // Start the top message view if it is not shown yet
        case MSG_SCHEDULE_NEXT:
            scheduleNext();
        break;

        case MSG_RUN_ENTER_ANIMATION:
            AppMessageView msgView = (AppMessageView) message.obj;
            View viewParent = msgView.view;
            // The view is attached only if it has no parent; a view earlier hidden with GONE is
            // reused where it is.
            if (viewParent.getParent() == null) {
                ViewGroup container = msgView.container;
                if (msgView.layoutParams == null) {
                    // Defaults to full width and wrap-content height, stored on the view so later
                    // shows reuse it.
                    msgView.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // A null container falls back to the activity's content view.
                if (container != null) {
                    container.addView(viewParent, msgView.layoutParams);
                } else {
                    msgView.activity.addContentView(viewParent, msgView.layoutParams);
                }
            }
            viewParent.clearAnimation();
            viewParent.startAnimation(msgView.enterAnimation);
            // Restores visibility, which AnimationEndListener sets to GONE when the view is not
            // removed.
            if (viewParent.getVisibility() != View.VISIBLE) {
                viewParent.setVisibility(View.VISIBLE);
            }

            int displayTime = msgView.displayMillis;
            if (displayTime != INFINITE_DURATION) {
                // The view stays at the queue head while shown, so scheduleNext() sees it shown
                // and waits; this message later animates it out.
                Message m = obtainMessage(MSG_RUN_EXIT_ANIMATION);
                m.obj = msgView;
                sendMessageDelayed(m, displayTime);
            } else {
                // Moves the queue head into runningList until cancel() or finishAll(), so the next
                // queued view becomes the head.
                runningList.add(pendingQueue.poll());
            }
            break;

        case MSG_RUN_EXIT_ANIMATION:
            runExitAnimation((AppMessageView) message.obj);
            break;

        default:
            super.handleMessage(message);
            break;
        }
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Orders by descending priority: for priorities 5 and 2 this returns -1, so 5 comes first;
        // equal priorities return 0.
        final int p1 = ((AppMessageView) o1).priority;
        final int p2 = ((AppMessageView) o2).priority;
        if (p1 < p2) {
            return 1;
        } else if (p1 == p2) {
            return 0;
        } else {
            return -1;
        }
    }

    public static ActivityCallbacks lifecycleCallbacks;

    /**
     * Only onActivityDestroyed acts: it removes that activity's handler and finishes it, under the
     * class lock that guards handlersByActivity.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so the callbacks don't keep the Application reachable.
         */
        public WeakReference<Application> application;

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            synchronized(AnimationQueueHandler.class) {
                if (handlersByActivity == null) {
                    return;
                }
                AnimationQueueHandler queue = handlersByActivity.remove(activity);
                if (queue != null) {
                    queue.finishAll();
                }
            }
        }
    }

    /**
     * Exit animation listener for one view; when the animation ends it removes the view from its
     * parent if removeWhenDone is set, otherwise it sets the view GONE so it can be shown again.
     */
    public static final class AnimationEndListener implements Animation.AnimationListener {
        public final AppMessageView entry;

        public AnimationEndListener(AppMessageView msgView) {
            this.entry = msgView;
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            View view = entry.view;
            if (entry.removeWhenDone) {
                final ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    // Posted so the hierarchy changes after the animation callback returns rather
                    // than inside it.
                    parent.post(new ViewRemover(parent, view));
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

}
