/*
 * Builds the gender pickers of the partner and profile forms as factories that return composable
 * lambdas. Each lambda draws a clickable field showing either the chosen gender or a localized
 * placeholder, plus a DropdownMenu below it. One expanded state links them: a click on the field
 * sets it true and dismissing the menu sets it false. The entries come from GenderMenuItems, which
 * receives the menu width, menu state, a gender holder and expanded. The partner picker reads a
 * plain MutableState, while the profile picker reads gender and validity from
 * ProfileFormViewModel.
 */
package app.alleria

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.ProfileFormViewModel
import app.register.flow.InvalidFieldOverlay
import app.register.flow.fieldTextColor
import app.text.span.AppFonts
import theme.AppShapes
import com.dormeren.app.R
import com.dormeren.app.feat.user.entity.Gender
import icons.dropdownIcon

// Gender picker of the partner form: a clickable field that opens the gender dropdown.
internal fun partnerGenderField(
        expanded: MutableState<Boolean>, gender: MutableState<Gender?>, menuWidth: Float, menuState: State<*>,
    ): @Composable () -> Unit =
        {
            Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                // remember keeps a single onClick lambda across recompositions, so clickable is
                // given the same instance each time rather than a new one.
                Box(
                    modifier = partnerFieldModifier
                        .clickable(onClick = remember { { expanded.value = true } })
                        .background(colorResource(R.color.c_purple_medium), RectangleShape)
                        .padding(horizontal = 12.dp)
                        .onGloballyPositioned { },
                    contentAlignment = Alignment.Center,
                ) {
                    // While gender is null the field shows the placeholder in the lighter purple.
                    // Once a gender is set it shows the name in white on a single line.
                    if (gender.value == null) {
                        Text(
                            text = stringResource(R.string.select_gender),
                            color = colorResource(R.color.c_purple_light),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.NotoSerif,
                            modifier = Modifier.align(Alignment.CenterStart),
                            textAlign = TextAlign.Start,
                        )
                    } else {
                        // gender.value is read again here. The empty-string fallback only applies
                        // if the value turns null between the check above and this read.
                        Text(
                            text = gender.value?.name ?: "",
                            modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                            maxLines = 1,
                            style = TextStyle.Default.copy(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.NotoSerif,
                                textAlign = TextAlign.Start,
                            ),
                        )
                    }
                    Icon(
                        imageVector = dropdownIcon(),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterEnd).size(24.dp),
                        tint = Color.White,
                    )
                }
                // The menu is a sibling of the field inside the outer wrapContentSize box, so it
                // is placed relative to that box and shifted 16 dp right and 4 dp down.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = remember { { expanded.value = false } },
                    modifier = Modifier.background(colorResource(R.color.c_purple_medium), RectangleShape),
                    offset = DpOffset(16.dp, 4.dp),
                ) {
                    // The same expanded state reaches the items, so the field, the menu and its
                    // entries share one open flag.
                    GenderMenuItems(menuWidth, menuState, gender, expanded)
                }
            }
        }

// Gender picker of the profile form; the text color follows whether a gender is chosen.
internal fun profileGenderField(
        expanded: MutableState<Boolean>, form: ProfileFormViewModel, menuWidth: Float, menuState: State<*>,
    ): @Composable () -> Unit =
        {
            Box(modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.TopStart)) {
                // This field fills the width at a fixed 48 dp and is clipped to AppShapes.field
                // before clickable and background. As a result the click ripple and the fill both
                // follow that shape.
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp).clip(AppShapes.field)
                        .clickable(onClick = remember { { expanded.value = true } })
                        .background(colorResource(R.color.c_purple_medium), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The overlay is the first child of the box, so the text and icon added after
                    // it are drawn on top.
                    if (!form.isValid.value) {
                        InvalidFieldOverlay()
                    }
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // genderName stays null until a gender is chosen, and the Text then falls
                        // back to the placeholder string.
                        val genderName = form.gender.value?.name
                        Text(
                            text = genderName ?: stringResource(R.string.select_gender),
                            color = fieldTextColor(form.gender.value != null),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.NotoSerif,
                            modifier = Modifier.align(Alignment.CenterStart),
                            textAlign = TextAlign.Start,
                        )
                        Icon(
                            imageVector = dropdownIcon(),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.CenterEnd).size(24.dp),
                            tint = Color.White,
                        )
                    }
                }
                // This menu is shifted only 4 dp down, with no horizontal offset, because the
                // field already starts at the box's left edge.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = remember { { expanded.value = false } },
                    modifier = Modifier.background(colorResource(R.color.c_purple_medium), RectangleShape),
                    offset = DpOffset(0.dp, 4.dp),
                ) {
                    // The whole form view model is passed in place of a single gender state.
                    GenderMenuItems(menuWidth, menuState, form, expanded)
                }
            }
        }
