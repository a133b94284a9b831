package dratavan.custom.theme.live;

final class DelayedRefreshRunnable implements Runnable {
    final MainActivity activity;

    DelayedRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The only effect is closing the held activity's drawers.
        this.activity.drawerLayout.closeDrawers();
    }
}
