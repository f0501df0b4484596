/*
 * Animator listener bound to one BottomAppBar; on start and end it only dereferences the bar, so
 * each callback throws NullPointerException if the bar is null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = (BottomAppBar)bottomAppBar;
    return;
  }
  
  public final void onAnimationStart(Animator animator) {
    this.bottomAppBar.getClass();
  }
  
  public final void onAnimationEnd(Animator animator) {
    this.bottomAppBar.getClass();
  }
}
