package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.feat.rank.entity.RankRule;

/**
 * Base binding for a rank rule: its image, the rewards' titles with the first one's subtitle, and the rule list.
 */
public abstract class RankRuleBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView secondRewardTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageFilterView icon;
    @Nullable
    public RankRule item;
    @NonNull
    public final RecyclerView rankList;
    @NonNull
    public final AppCompatTextView firstRewardSubtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView thirdRewardTitle;

    public RankRuleBaseBinding(DataBindingComponent bindingComponent, View root, ImageFilterView icon, AppCompatTextView title, View divider, RecyclerView rankList, AppCompatTextView secondRewardTitle, AppCompatTextView firstRewardSubtitle, AppCompatTextView thirdRewardTitle) {
        // No observable fields are tracked, so changes to item show up only when setItem is called
        // again.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.rankList = rankList;
        this.secondRewardTitle = secondRewardTitle;
        this.firstRewardSubtitle = firstRewardSubtitle;
        this.thirdRewardTitle = thirdRewardTitle;
    }

    /**
     * Implementations store the rule and schedule a rebind; null is allowed.
     */
    public abstract void setItem(@Nullable RankRule item);

    /** The rule shown, as the rule screen names it. */
    @Nullable
    public RankRule getRule() {
        return item;
    }

    public void setRule(@Nullable RankRule rule) {
        setItem(rule);
    }

    /** The rule and its list under the names the rule loader uses. */
    @Nullable
    public RankRule getRankRule() {
        return item;
    }

    public void setRankRule(@Nullable RankRule rankRule) {
        setItem(rankRule);
    }

    public final RecyclerView getRuleList() {
        return rankList;
    }

    /** Inflates activity_rank_rule; its generated binding comes from the app's DataBinderMapperImpl. */
    public static RankRuleBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.activity_rank_rule, null, false);
    }
}
