/*
 * Draws the invitation confirmation screen, with one numbered row for each follow-up step.
 * showInviteScreen stacks a header, a pill-shaped Done button that forwards to the back-press
 * dispatcher, and a weighted, scrollable center column. That column holds the headings, the step
 * rows, and a remind button that calls viewModel.remindPartner with orderId inside a coroutine.
 * Each row comes from showInviteStep, which gets the same NavController and navigates up only for
 * step 1, and only if the permission check made at its first composition was true.
 */
package app.alleria

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.core.showActivityHeader
import app.permission.PermissionLists
import app.permission.Permissions
import app.text.span.AppFonts
import app.ui.BottomSpacer
import app.ui.bottomSpacerHeight
import app.mirelia.AlleriaViewModel
import com.dormeren.app.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Diagonal brush between two blue-violet tones; with no start or end offsets, linearGradient runs
 * from the top-left corner to the bottom-right of the area it fills.
 */
val backgroundGradient = Brush.linearGradient(listOf(Color(0xFF3D3DA0), Color(0xFF827AF0)))

@Composable
fun showInviteScreen(
    orderId: String,
    navController: NavController,
    viewModel: AlleriaViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Scope bound to this composition: a remind coroutine still running when the screen leaves
    // composition is cancelled.
    val global = rememberCoroutineScope()
    // Null when no back-press owner is provided, and then tapping Done does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Saved across configuration changes; it is true only while a remind coroutine is between its
    // two assignments.
    var isLoading by rememberSaveable { mutableStateOf(false) }
    Box(
        Modifier.fillMaxSize()
    ) {
        Column(
            Modifier.fillMaxSize()
        ) {
            showActivityHeader(
                stringResource(R.string.invitation),
                isVisibleHelperButton = true
            )

            // Done button: clip comes before clickable so the touch ripple stays inside the shape,
            // and CircleShape on a 61 by 37 dp box gives a pill with 18.5 dp end radii.
            Box(
                Modifier
                    .align(Alignment.End)
                    .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .size(61.dp, 37.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Sends a system back press, so the registered back callbacks decide where
                        // the user goes.
                        dispatcher?.onBackPressed()
                    }
                    .background(
                        Color(0xFF5F66FD)
                    )
                    .border(0.dp, Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.done1),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.ysabeauMedium
                )
            }

            // weight(1f) gives this column all the height left under the header and the Done
            // button; Center arrangement centers the content when it fits, and verticalScroll lets
            // it scroll when it does not.
            Column(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // invitation sent text
                    Text(
                        text = stringResource(R.string.invitation_sent),
                        color = Color.White,
                        fontSize = 22.sp,
                        fontFamily = AppFonts.ysabeauMedium
                    )

                    // next steps text
                    Text(
                        text = stringResource(R.string.next_steps),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.bodyFont,
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }

                Column {
                    // Resolved against the current configuration, so the steps follow the active
                    // locale's resources.
                    val nextSteps = stringArrayResource(id = R.array.invite_alleria_steps)
                    // Rows are numbered from one: an array of three entries yields steps 1, 2 and
                    // 3, and an empty array yields no rows.
                    for ((index, step) in nextSteps.withIndex()) {
                        showInviteStep(index + 1, step, navController)
                    }
                }

                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Está demorando muito?",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.bodyFont,
                        modifier = Modifier.padding(bottom = 32.dp)
                    )

                    Box(
                        modifier = Modifier
                            .widthIn(min = 160.dp)
                            .height(37.dp)
                            .clip(CircleShape)
                            .clickable {
                                // Each tap launches its own coroutine; nothing here blocks further
                                // taps while one is running, so repeated taps send repeated remind
                                // calls.
                                global.launch {
                                    isLoading = true
                                    viewModel.remindPartner(context, orderId)
                                    // Runs only after remindPartner returns; if remindPartner
                                    // throws, this reset is skipped and isLoading stays true.
                                    isLoading = false
                                }
                            }
                            .border(0.dp, Color.White, CircleShape)
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.remind_them),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontFamily = AppFonts.bodyFont
                        )
                    }

                    // spacer
                    Spacer(modifier = Modifier.height(bottomSpacerHeight))
                }

                BottomSpacer()
            }
        }
    }
}

/**
 * Draws one step: its number on the left and its title right beside it, inside a ConstraintLayout
 * at least 132 dp tall; only the title is clickable.
 */
@Composable
fun showInviteStep(stepNumber: Int, stepTitle: String, fragmentManager: NavController) {

    val context = LocalContext.current
    // remember has no keys, so the check runs once at first composition; granting the permission
    // later does not update this value while the row stays composed.
    val isPermissionGranted = remember {
        mutableStateOf(
            Permissions.isGranted(
                context,
                PermissionLists.asList(arrayOf("android.permission.NOTIFICATION_SERVICE"))
            )
        )
    }

    ConstraintLayout(
        Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 132.dp)
    ) {
        val (number, title) = createRefs()

        Text(
            text = "$stepNumber",
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.ysabeauMedium,
            modifier = Modifier.constrainAs(number) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        Text(
            text = stepTitle,
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.ysabeauMedium,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    // The title begins exactly at the number's end edge, with no margin between
                    // them.
                    start.linkTo(number.end)
                }
                .clickable {
                    // Only step 1 reacts to taps; taps on any other step have no effect.
                    when (stepNumber) {
                        1 -> {
                            if (isPermissionGranted.value) {
                                // Pops back one destination in the NavController passed in as
                                // fragmentManager.
                                fragmentManager.navigateUp()
                            }
                        }
                    }
                }

        )

    }

}
