package dratavan.custom.theme.live;

final class DelayedRefreshRunnable implements Runnable {
    final MainActivity activity;

    DelayedRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The only effect is drawerLayout.a(false) on the held activity.
        this.activity.drawerLayout.a(false);
    }
}
