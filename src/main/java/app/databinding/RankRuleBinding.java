/*
 * Binds a rank-rule entry: an icon loaded from the rule's img and the titles and subtitle of up to
 * three rewards. setItem (variable 128) stores the rule, sets 0x1 and requests a rebind, and
 * invalidateAll() sets 0x2. On either bit, executeBindings reads the reward list once, takes its
 * size and fetches elements 0 to 2 only when the size allows. It then loads the image and writes
 * four texts, passing null for any reward that is missing.
 */
package app.databinding;

import app.media2.ImageUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

public final class RankRuleBinding extends RankRuleBaseBinding {

    /**
     * Id-to-slot map for slots 6 to 12; the icon and title come from tags in slots 1 and 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 0x1 means the rule changed and 0x2 means a full rebind.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.titleBar, 6);
        viewIds.put(R.id.textTop3, 7);
        viewIds.put(R.id.textFirst, 8);
        viewIds.put(R.id.textSecond, 9);
        viewIds.put(R.id.textThird, 10);
        viewIds.put(R.id.firstRuleDivider, 11);
        viewIds.put(R.id.ruleList, 12);
    }

    public RankRuleBinding(View root) {
        // Thirteen slots come back: the root, tagged views, and the seven id-mapped views in slots
        // 6 to 12.
        this(root, mapBindings(null, root, 13, null, viewIds));
    }

    private RankRuleBinding(View root, Object[] bindings) {
        this(null, root, (ImageFilterView) bindings[1], (AppCompatTextView) bindings[2], (View) bindings[11],
                (RecyclerView) bindings[12], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RankRuleBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            ImageFilterView iconView,
            AppCompatTextView titleView,
            View firstRuleDivider,
            RecyclerView ruleList,
            AppCompatTextView textFirst,
            AppCompatTextView textSecond,
            AppCompatTextView textThird) {
        super(
                bindingComponent,
                root,
                iconView,
                titleView,
                firstRuleDivider,
                ruleList,
                textFirst,
                textSecond,
                textThird);
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;

        if (128 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and clears every
            // field on the next pass.
            setItem((com.dormeren.app.feat.rank.entity.RankRule) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void setItem(com.dormeren.app.feat.rank.entity.RankRule rankRule0) {
        // The rule is stored but not registered for observation, so changes inside it show only
        // after another setItem or invalidateAll().
        this.item = rankRule0;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        com.dormeren.app.feat.rank.entity.RankRule rankRule0 = this.item;
        String stringRankRuleRewardSubtitle = null;
        String rankRuleImg = null;
        String stringRankRuleRewardTitle1 = null;
        String stringRankRuleRewardTitle3 = null;
        com.dormeren.app.feat.rank.entity.Reward rankRule0Reward22 = null;
        java.util.List<com.dormeren.app.feat.rank.entity.Reward> rankRule0Reward1 = null;
        com.dormeren.app.feat.rank.entity.Reward rankRule0RewardInt0Reward = null;
        // The size stays 0 when the rule or its list is null, which makes all three size checks
        // false and leaves every text null.
        int rankRule0RewardSize3 = 0;
        boolean rankRule0RewardSize2 = false;
        boolean rankRule0RewardSize = false;
        boolean rankRule0RewardSize0 = false;
        com.dormeren.app.feat.rank.entity.Reward rankRule0Reward2Reward1 = null;
        String stringRankRuleRewardTitle = null;

        if ((dirtyFlagsLocal & 0x3L) != 0) {
            if (rankRule0 != null) {
                // read rankRule.img
                rankRuleImg = rankRule0.getImg();
                // read rankRule.reward
                rankRule0Reward1 = rankRule0.getReward();
            }


            if (rankRule0Reward1 != null) {
                // read rankRule.reward.size()
                rankRule0RewardSize3 = rankRule0Reward1.size();
            }


            // read rankRule.reward.size() > 1
            rankRule0RewardSize2 = (rankRule0RewardSize3) > (1);
            // read rankRule.reward.size() > 2
            rankRule0RewardSize = (rankRule0RewardSize3) > (2);
            // read rankRule.reward.size() > 0
            rankRule0RewardSize0 = (rankRule0RewardSize3) > (0);
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // Checking size > 1 before get(1) keeps the index in range; with size 2, elements 0
            // and 1 are read, size > 2 is false and the third title stays null.
            if (rankRule0RewardSize2) {
                if (rankRule0Reward1 != null) {
                    // read rankRule.reward.get(1)
                    rankRule0RewardInt0Reward = rankRule0Reward1.get(1);
                }
            }
            if (rankRule0RewardSize) {
                if (rankRule0Reward1 != null) {
                    // read rankRule.reward.get(2)
                    rankRule0Reward2Reward1 = rankRule0Reward1.get(2);
                }
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // Each reward element may itself be null, so its title is read only when the element
            // exists.
            if (rankRule0RewardInt0Reward != null) {
                // read rankRule.reward.get(1).title
                stringRankRuleRewardTitle3 = rankRule0RewardInt0Reward.getTitle();
            }
            if (rankRule0Reward2Reward1 != null) {
                // read rankRule.reward.get(2).title
                stringRankRuleRewardTitle1 = rankRule0Reward2Reward1.getTitle();
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // With an empty list, size > 0 is false, so get(0) is skipped and both the main title
            // and the subtitle stay null.
            if (rankRule0RewardSize0) {
                if (rankRule0Reward1 != null) {
                    // read rankRule.reward.get(0)
                    rankRule0Reward22 = rankRule0Reward1.get(0);
                }
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            if (rankRule0Reward22 != null) {
                // read rankRule.reward.get(0).title
                stringRankRuleRewardTitle = rankRule0Reward22.getTitle();
                // read rankRule.reward.get(0).subtitle
                stringRankRuleRewardSubtitle = rankRule0Reward22.getSubtitle();
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // The image is loaded into the tagged icon, with null for each of the optional
            // arguments.
            ImageUtils.INSTANCE.loadImage(
                    this.icon,
                    rankRuleImg,
                    null,
                    null,
                    null,
                    null);
            // The first reward's title and subtitle go to title and firstRewardSubtitle; the titles
            // of rewards 1 and 2 go to secondRewardTitle and thirdRewardTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stringRankRuleRewardTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRewardSubtitle, stringRankRuleRewardSubtitle);
            // Elements 1 and 2 give titles only; just element 0 supplies a subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRewardTitle, stringRankRuleRewardTitle3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdRewardTitle, stringRankRuleRewardTitle1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The rule is not observed, so no field change triggers a rebind.
        return false;
    }
}
