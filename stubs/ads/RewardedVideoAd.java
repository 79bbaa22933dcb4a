// Stand-in for an ad network's rewarded video: no video; rewards the listener at once.
package ads;

public final class RewardedVideoAd {
    public interface Listener {
        void onRewarded(int amount);
    }

    public static void show(Listener listener, int amount) {
        listener.onRewarded(amount);
    }
}
