/*
 * Draws one row of a stepped invitation list inside a ConstraintLayout scope that the caller
 * supplies: a round icon, vertical connector lines, the step text and a step number shown with a
 * degree sign beneath it. stepType picks the parts. Step 1 has no upper line and step 3 has no
 * lower line. Step 2 shows the notifications icon and adds a pill-shaped button whose click
 * handler is built from navController, context and allowState. allowState is shared with that
 * handler, and while it is true the button shows a check mark before its label. Any other stepType
 * gets both lines, the default icon and no button.
 */
package app.alleria

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.dormeren.app.R
import theme.bodyFontFamily
import theme.titleFontFamily

@Composable
fun InvitationStepContent(
    stepOwner: ConstraintLayoutScope,
    stepType: Int,
    stepText: String,
    navController: NavController,
    context: Context,
    allowState: MutableState<Boolean>
) {
    // Clears the references the scope created before, so the createRefs and createRef calls below
    // start fresh on each recomposition instead of piling up more references.
    stepOwner.reset()
    with(stepOwner) {
        // All four references are created on every call, but actionStyle is only constrained when
        // stepType is 2.
        val (iconStyle, descStyle, textStyle, actionStyle) = createRefs()

        // Round step marker; the second step shows the notifications icon
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(circleBrush)
                .constrainAs(iconStyle) {
                    // Linking both top and bottom to the parent centres the 38dp circle vertically
                    // in the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        ) {
            // stepType 2 gets the notifications icon; every other value, including 1 and 3, gets
            // the first-step drawable.
            Image(
                painter = painterResource(
                    if (stepType == 2) R.drawable.ic_notifications_outline else R.drawable.ic_alleria_invitaion_step1
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(22.dp)
                    .align(Alignment.Center)
            )
        }

        // Connector lines: none above the first step, none below the third
        if (stepType != 1) {
            // The reference is created only inside this branch, so step 1 gets no upper line at
            // all.
            val upperLine = createRef()
            VerticalDivider(
                modifier = Modifier.constrainAs(upperLine) {
                    top.linkTo(parent.top)
                    bottom.linkTo(iconStyle.top)
                    start.linkTo(iconStyle.start)
                    end.linkTo(iconStyle.end)
                    // fillToConstraints stretches the line from the parent top down to the icon
                    // top, and linking start and end to the icon centres it on the circle. For
                    // example, in an 80dp row the line is (80 - 38) / 2 = 21dp tall.
                    height = Dimension.fillToConstraints
                },
                color = Color.White
            )
        }
        // Step 3 gets no lower line; the other values get a line from the icon bottom to the
        // parent bottom.
        if (stepType != 3) {
            val lowerLine = createRef()
            VerticalDivider(
                modifier = Modifier.constrainAs(lowerLine) {
                    top.linkTo(iconStyle.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(iconStyle.start)
                    end.linkTo(iconStyle.end)
                    height = Dimension.fillToConstraints
                },
                color = Color.White
            )
        }

        Box(
            modifier = Modifier.constrainAs(descStyle) {
                // Placed at the icon's end edge and top edge with no margin, so the text starts
                // right where the circle ends.
                start.linkTo(iconStyle.end)
                top.linkTo(iconStyle.top)
            }
        ) {
            Text(
                text = stepText,
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = bodyFontFamily
            )
        }

        // The number is built from stepType, so step 2 shows "2°".
        Text(
            text = "$stepType\u00b0",
            modifier = Modifier.constrainAs(textStyle) {
                start.linkTo(descStyle.start)
                top.linkTo(descStyle.bottom)
            },
            color = Color.White,
            fontSize = 22.sp,
            fontFamily = titleFontFamily
        )

        // Only step 2 gets the notification button.
        if (stepType == 2) {
            Row(
                modifier = Modifier
                    .height(37.dp)
                    .clip(CircleShape)
                    .clickable(onClick = AllowNotificationClick(navController, context, allowState))
                    .border(0.dp, Color.White, CircleShape)
                    .padding(horizontal = 12.dp)
                    .constrainAs(actionStyle) {
                        // The button sits below the description and is pinned to the parent's end,
                        // independent of the number text.
                        top.linkTo(descStyle.bottom)
                        end.linkTo(parent.end)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reading allowState.value here recomposes the button when the click handler
                // changes it, which adds or removes the check mark.
                if (allowState.value) {
                    // The outer end padding spaces the image from the label. The inner 4dp padding
                    // leaves a 14dp image inside a 22dp box.
                    Image(
                        painter = painterResource(R.drawable.ic_check_mark),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(22.dp)
                            .padding(4.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.allow_notification),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = bodyFontFamily
                )
            }
        }
    }
}
