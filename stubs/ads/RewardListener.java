// Stand-in for the ad SDK's callback told that the user earned a reward.
package ads;

public interface RewardListener {

    void onUserEarnedReward(int amount);
}
