/*
 * Holds composable header lambdas as single object fields, so each is created once and reused: one
 * for a lazy list item with the challenge title, one for a lazy grid item with the medals title.
 */
package app.challenge.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormeren.app.R

// Top-level composable lambdas

internal object TabLabelLambda {
    val challengeLabel: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(title = stringResource(R.string.challenge_7_days))
    }
    val medalLabel: @Composable LazyGridItemScope.() -> Unit = {
        sectionHeader(title = stringResource(R.string.my_medals))
    }
}
