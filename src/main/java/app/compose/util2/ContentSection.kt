/*
 * Groups static helpers and Compose UI functions in one object: resource and drawable lookups,
 * typeface and transform merging, array copy helpers, a worker-limit check, and several screens
 * and widgets. The UI functions call each other. ChatMessageItem uses DateLabel,
 * MessageStatusIcon, MessageOptionsMenu, TimeLabel and MessageActionSheet. ProductDetailScreen
 * uses AddressDetails, and FollowersScreen uses FillInfoDialog. DefaultLoadingIndicator and
 * MediumLoadingIndicator resolve their defaults and hand off to CircularLoader, which switches to
 * LottieLoadingAnimation from size 50. Each UI function opens with comp.W and ends by storing an
 * object that captures its arguments in the scope from comp.t(). Static slots r1.b_2.h and
 * w2.l_2.a hold shared cached values.
 */
package app.compose.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.draw.b2_2
import app.draw.g2_2
import app.draw.g4_2
import app.draw.h2_2
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.predictions.entity.Chart
import com.dormeren.app.ui.predictions.entity.HouseReport
import com.dormeren.app.ui.profile.FollowActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import io.openim.android.sdk.models.Message
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale

object ContentSection {
    @JvmField
    var cachedIcon: e3.f_2? = null

    @JvmField
    var sharedTimestamp: Long = 0

    /**
     * Returns the pixel value held in a when dimension is an hb.a_2. Any other dimension becomes
     * an extreme of the Int range chosen by scale.ordinal: ordinal 0 gives Int.MIN_VALUE and
     * ordinal 1 gives Int.MAX_VALUE. Every further ordinal reaches the throw, so a new constant in
     * scale's enum needs its own branch here.
     */
    @JvmStatic
    fun toIntBound(dimension: v.c_2, scale: hb.f_2): Int {
        return if (dimension is hb.a_2) {
            dimension.a
        } else {
            when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw androidx.fragment.app.f0()
            }
        }
    }

    /**
     * Builds a parenthesized, comma-separated tuple from the five fields a, b, c, d and e, in that
     * order. Every field except c goes through its own formatter, while c, the rotation that
     * mergeTransforms sums, is appended with Kotlin's default Float text, so a rotation of 90
     * appears as 90.0 in the third position.
     */
    @JvmStatic
    fun toTransformString(transform: po.l_2): String = "(" + po.j_2.d(transform.a) + "," + f00.a_2.S(transform.b) + "," + transform.c + "," + po.n_2.c(transform.d) + "," + po.n_2.c(
            transform.e
        ) + ")"

    /**
     * Maps a JSSE protocol name to its h20.a1_2 constant by exact, case-sensitive match. "TLSv1.2"
     * gives TLS_1_2, while "tlsv1.2" or an unknown name such as "TLSv1.4" throws
     * IllegalArgumentException quoting the input, so callers reading negotiated protocol names
     * must expect that exception for anything outside the five listed.
     */
    @JvmStatic
    fun forJavaName(javaName: String): h20.a1_2 {
        val tlsVersion: h20.a1_2 = when (javaName) {
            "SSLv3" -> h20.a1_2.SSL_3_0
            "TLSv1" -> h20.a1_2.TLS_1_0
            "TLSv1.1" -> h20.a1_2.TLS_1_1
            "TLSv1.2" -> h20.a1_2.TLS_1_2
            "TLSv1.3" -> h20.a1_2.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        return tlsVersion
    }

    /**
     * Returns an r1.b_2 that matches the four inputs, looking in two places before building one:
     * first the caller's cached instance, then the static r1.b_2.h. A stored instance is reused
     * only when the layout direction and the font resolver are the same objects (===), the font
     * family is equal (==), and density.getDensity() equals the a of its stored q4.c_2. A miss
     * builds a new instance and stores it in the static slot.
     */
    @JvmStatic
    fun cacheLayoutResult(
        cached: r1.b_2?,
        layoutDirection: q4.k_2,
        fontFamily: z3.i0_2,
        density: q4.b_2,
        fontFamilyResolver: e4.n_2
    ): r1.b_2 {
        if (cached != null && layoutDirection === (cached.c as q4.k_2) && fontFamily == (cached.d as z3.i0_2) && density.getDensity() == (cached.f as q4.c_2).a && fontFamilyResolver === (cached.g as e4.n_2)) {
            return cached
        }

        val existingLayout = r1.b_2.h
        if (existingLayout != null && layoutDirection === (existingLayout.c as q4.k_2) && fontFamily == (existingLayout.d as z3.i0_2) && density.getDensity() == (existingLayout.f as q4.c_2).a && fontFamilyResolver === (existingLayout.g as e4.n_2)) {
            return existingLayout
        }

        // A new instance stores the family returned by vp.a_2.r for this layout direction,
        // together with a fresh q4.c_2 pairing getDensity() with density.Z().
        val fontFamilyResolverFast: z3.i0_2 = vp.a_2.r(fontFamily, layoutDirection)

        val scaledDensity =
            q4.c_2(density.getDensity(), density.Z())

        val newLayout =
            r1.b_2(layoutDirection, fontFamilyResolverFast, scaledDensity, fontFamilyResolver)
        // Overwrites any earlier static entry, so only the most recent combination survives;
        // callers that switch back and forth between two layout directions rebuild on each switch
        // unless they keep their own cached copy to pass in as cached.
        r1.b_2.h = newLayout
        return newLayout

    }

    /**
     * Prefers loading the attribute as a resource through l5.h.getColorStateList with context.
     * When the attribute is absent, holds an inline color (resource id 0) or the loader returns
     * null, it falls back to the TypedArray's own getColorStateList, which returns null for an
     * attribute that isn't set.
     */
    @JvmStatic
    fun getColorStateList(
        context: Context,
        array: TypedArray,
        index: Int
    ): ColorStateList? {
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val value: ColorStateList? = l5.h.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        return array.getColorStateList(index)
    }

    /**
     * Follows the same order as getColorStateList above, but for a gd.d_2 wrapper: the TypedArray
     * taken from its c field drives the resource-id check, and the fallback goes through the
     * wrapper's F(index) instead of the raw array.
     */
    @JvmStatic
    fun getColorStateListFromAttributes(
        context: Context,
        attributes: gd.d_2,
        index: Int
    ): ColorStateList? {
        val typedArray = attributes.c as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val value: ColorStateList? = l5.h.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        return attributes.F(index)
    }

    /**
     * Reads ints as a rectangle in left, top, right, bottom order and returns its shorter side.
     * For [10, 20, 110, 70] the width is 100 and the height 50, so 50 is returned. The array needs
     * at least four entries, and a reversed rectangle gives a negative result because nothing
     * takes the absolute value.
     */
    @JvmStatic
    fun getMinDimension(ints: IntArray): Int {
        val width = ints[2] - ints[0]
        val height = ints[3] - ints[1]
        return Math.min(width, height)
    }

    /**
     * Returns the pixel size for the attribute at index, using defaultValue when neither the theme
     * nor the array supplies one.
     */
    @JvmStatic
    fun getDimensionPixelSizeCompat(
        context: Context,
        array: TypedArray,
        index: Int,
        defaultValue: Int
    ): Int {
        val value = TypedValue()
        // A theme attribute reference is resolved against the current theme.
        if (array.getValue(index, value) && value.type == 2) {
            // The attribute id held in value.data is read through a one-element styled array, so
            // the size comes from the current theme. recycle runs before the return so the pooled
            // TypedArray goes back to the pool.
            val themeArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
            val dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue)
            themeArray.recycle()
            return dimensionPixelSize
        }

        // Plain dimension values and references to dimension resources take this path.
        // getDimensionPixelSize rounds to whole pixels, so 1.5dp at a display density of 2.0
        // becomes 3.
        return array.getDimensionPixelSize(index, defaultValue)
    }

    /**
     * Mirrors getColorStateList for drawables. A non-zero resource id is loaded through xd.d_2.t
     * with context. Only a zero id, a missing attribute or a null from that loader falls back to
     * TypedArray.getDrawable.
     */
    @JvmStatic
    fun getDrawableCompat(
        context: Context,
        array: TypedArray,
        index: Int
    ): Drawable? {
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val value: Drawable? = xd.d_2.t(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        return array.getDrawable(index)
    }

    /**
     * Looks up android.text.EmojiConsistency by reflection, so the code still runs on platform
     * releases that lack the class; a missing class or method, a failed invocation or a null
     * result all produce an empty set. Because Throwable is caught, linkage errors and a
     * ClassCastException from the cast to Set also end in the empty set.
     */
    @JvmStatic
    fun loadEmojiConsistencySet(): Set<*> {
        return try {
            val consistencyClass = Class.forName("android.text.EmojiConsistency")
            val method = consistencyClass.getMethod("getEmojiConsistencySet")
            // The static method is invoked with a null receiver; a null return maps to the empty
            // set instead of failing the cast on the next line.
            val result = method.invoke(null) ?: return Collections.emptySet<Any>()
            val set = result as Set<*>
            // Only a set made up entirely of code point arrays is usable.
            for (entry in set) {
                if (entry !is IntArray) {
                    // One element of another type discards the whole set rather than being
                    // filtered out, so callers never get a partly valid result.
                    return Collections.emptySet<Any>()
                }
            }
            set
        } catch (t: Throwable) {
            Collections.emptySet<Any>()
        }
    }

    /**
     * Targets FollowActivity explicitly and carries three extras under the keys "type", "guid" and
     * "name". The receiving screen must read them with those keys and types, an Int and two
     * Strings. When from is not an Activity, starting this intent needs FLAG_ACTIVITY_NEW_TASK,
     * which the caller must add.
     */
    @JvmStatic
    fun createFollowIntent(
        type: Int,
        from: Context,
        guid: String,
        name: String
    ): Intent {
        val intent: Intent = Intent(from, FollowActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("guid", guid)
        intent.putExtra("name", name)
        return intent
    }

    /**
     * Opens the system details screen for this app through a "package" URI built from the
     * activity's own package name; any result arrives in onActivityResult under requestCode. If no
     * activity handles the action or starting it fails, the exception is printed and swallowed, so
     * the caller gets neither an exception nor a result for that request code.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val packageUri = Uri.fromParts("package", activity.getPackageName(), null as String?)
            settingsIntent.setData(packageUri)
            activity.startActivityForResult(settingsIntent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shifts value right by shift and keeps the low five bits, so the result always lies between 0
     * and 31. For value 992 (0x3E0) and shift 5, 992 shr 5 is 31 and the mask keeps 31; for value
     * 224 and shift 5 the result is 7. shr copies the sign bit, but the mask removes those copies,
     * so negative inputs also give 0 to 31.
     */
    @JvmStatic
    fun extractBits(value: Int, shift: Int): Int {
        val bits = value shr shift and 0x1f
        return bits
    }

    /**
     * The comparison is inclusive, so a font scale of exactly 1.3 counts as large while 1.29 does
     * not.
     */
    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
        return context.getResources().getConfiguration().fontScale >= 1.3f
    }

    /**
     * Returns value unchanged when it is already an rq.l_2 or rq.k_2, so wrapping twice never
     * nests. A Serializable value goes into an rq.k_2 through its constructor, and anything else
     * is placed in the a field of a new rq.l_2. The Serializable test comes second, so a wrapper
     * that is also Serializable still leaves through the first branch.
     */
    @JvmStatic
    fun wrapSerializable(value: rq.j_2): rq.j_2 {
        if (value is rq.l_2 || value is rq.k_2) {
            return value
        }
        if (value is Serializable) {
            return rq.k_2(value)
        }
        val l = rq.l_2()
        l.a = value
        return l
    }

    /**
     * Returns the resolver's stream, or null when opening throws, for example a
     * FileNotFoundException for a missing document or a SecurityException for a revoked grant. The
     * stack trace is printed, not rethrown. null can also come straight from openInputStream, so
     * callers must check for it either way and must close a non-null stream themselves.
     */
    @JvmStatic
    fun openInputStreamSafe(context: Context, uri: Uri): InputStream? {
        return try {
            context.getContentResolver().openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null in two cases: when the static flag m4.a_2.d is false, and when e() on params.a
     * returns null. Otherwise it builds a new m4.a_2 from params.a, params.b and params.c in that
     * order. Nothing is cached, so each call makes a fresh instance.
     */
    @JvmStatic
    fun createRenderer(params: m4.f_2): m4.a_2? {
        if (!m4.a_2.d) {
            return null
        }
        if (params.a.e() == null) {
            return null
        }
        val paddingValues = params.c
        val density = params.b
        val layoutDirection = params.a
        return m4.a_2(layoutDirection, density, paddingValues)
    }

    /**
     * Combines two transforms. Scales multiply component by component and rotations add. The
     * translation is po.g.e applied to this translation passed through f00.a_2.P with other's
     * scale, and to other's translation. For scales (2, 3) and (0.5, 2) with rotations 30 and 45,
     * the result has scale (1, 6) and rotation 75.
     */
    @JvmStatic
    fun mergeTransforms(transform: po.l_2, other: po.l_2): po.l_2 {
        // Differing scale origins are rejected only when neither scale equals po.j_2.b(), which
        // the error message treats as an empty scale. If either scale equals it, any pair of
        // origins is accepted.
        if (!po.m_2.a(
                transform.d,
                other.d
            ) && !po.i_2.a(transform.a, po.j_2.b()) && !po.i_2.a(other.a, po.j_2.b())
        ) {
            throw java.lang.IllegalArgumentException("When both this and other TransformCompat's scale are not empty, their scaleOrigin must be the same: this.scaleOrigin=" + po.m_2.b(
                    transform.d
                ) + ", other.scaleOrigin=" + po.m_2.b(other.d))
        }

        // Rotation origins may differ only when at least one rotation is exactly 0.0f; two
        // non-zero rotations around different origins throw. The test is exact, so even a tiny
        // rotation such as 1e-7 counts as non-zero.
        if (!po.m_2.a(transform.e, other.e) && transform.c != 0.0f && other.c != 0.0f) {
            throw java.lang.IllegalArgumentException("When both this and other TransformCompat's rotation are not zero, their rotationOrigin must be the same: this.rotationOrigin=" + po.m_2.b(
                    transform.e
                ) + ", other.rotationOrigin=" + po.m_2.b(other.e))
        }

        // Keeps this scale origin when both origins agree or when other's scale equals po.j_2.b();
        // otherwise other's origin wins. Given the check above, reaching other.d with differing
        // origins means this scale equals po.j_2.b().
        val mergedScaleOrigin =
            if (po.m_2.a(transform.d, other.d) || po.i_2.a(other.a, po.j_2.b())) {
                transform.d
            } else {
                other.d
            }

        // Takes other's rotation origin only when it differs and other actually rotates; when
        // other's rotation is 0.0f, this origin is kept even if this rotation is zero as well.
        val mergedRotationOrigin =
            if (!po.m_2.a(transform.e, other.e) && other.c != 0.0f) {
                other.e
            } else {
                transform.e
            }

        val thisScale = transform.a
        val otherScale = other.a
        val mergedScale = po.j_2.a(
            po.i_2.b(thisScale) * po.i_2.b(otherScale),
            po.i_2.c(thisScale) * po.i_2.c(otherScale)
        )

        return po.l_2(
            mergedScale,
            po.g.e(f00.a_2.P(transform.b, otherScale), other.b),
            transform.c + other.c,
            mergedScaleOrigin,
            mergedRotationOrigin
        )
    }

    /**
     * Resolves a stateful tint into one color for the combined state of the layout and the button,
     * then tints a mutated drawable with it. The layout's states come first and the button's are
     * appended: layout [focused] and button [pressed] give [focused, pressed]. getColorForState
     * returns the first matching entry of list, or its default color. Nothing happens when the
     * button has no drawable or list is null or not stateful.
     */
    @JvmStatic
    fun tintEndIcon(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
        val drawable = button.getDrawable()

        if (button.getDrawable() != null && list != null && list.isStateful) {
            val extraStateSet = layout.getDrawableState()
            val drawableState = button.drawableState
            val length = extraStateSet.size
            val mergedState =
                Arrays.copyOf(extraStateSet, extraStateSet.size + drawableState.size)
            System.arraycopy(drawableState, 0, mergedState, length, drawableState.size)

            val color = list.getColorForState(mergedState, list.defaultColor)
            val colorList = ColorStateList.valueOf(color)

            // mutate() detaches the drawable from the constant state it shares with others loaded
            // from the same resource, so the tint stays on this button; the mutated drawable is
            // then set back on it.
            val mutatedDrawable = drawable!!.mutate()
            o5.a_2.h(mutatedDrawable, colorList)
            button.setImageDrawable(mutatedDrawable)
        }
    }

    /**
     * Derives the button's interaction flags from its listeners. A click listener alone makes it
     * focusable, clickable and pressable. A long-click listener alone makes it focusable and
     * long-clickable but not clickable. With neither, every flag is false and accessibility is set
     * to skip it. Any click listener must be attached before this call, because
     * hasOnClickListeners is read only once.
     */
    @JvmStatic
    fun applyClickability(button: CheckableImageButton, listener: View.OnLongClickListener?) {
        val isInteractive = button.hasOnClickListeners()
        val hasLongPress = listener != null
        val isClickable = isInteractive || hasLongPress
        button.setFocusable(isClickable)
        button.setClickable(isInteractive)
        button.setPressable(isInteractive)
        button.setLongClickable(hasLongPress)
        button.setImportantForAccessibility(if (isClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    /**
     * Hands the color int to o5.a_2.g; this method calls no mutate(), so a caller tinting a
     * drawable that shares its state with others should mutate it first.
     */
    @JvmStatic
    fun setDrawableTint(drawable: Drawable, tint: Int) {
        o5.a_2.g(drawable, tint)
    }

    @JvmStatic
    fun unwrapDrawable(drawable: Drawable): Drawable? {
        if (drawable is o5.g) {
            drawable as o5.h
            return null
        }
        return drawable
    }

    /**
     * Returns typeface unchanged unless it is a Typeface and some synthesis is both allowed and
     * needed. Weight synthesis requires synthesis to match 1 or 2, weight to differ from request.b
     * and be at least e4.z_2.d, and request.b's value to be below e4.z_2.d's value. Style
     * synthesis requires synthesis to match 1 or 3 and style to differ from request.c.
     */
    @JvmStatic
    fun applyFontVariation(
        synthesis: Int,
        typeface: Any?,
        request: e4.g0_2,
        weight: e4.z_2,
        style: Int
    ): Any? {
        if (typeface !is Typeface) {
            return typeface
        }

        val synthesizeWeight =
            (e4.w_2.a(synthesis, 1) || e4.w_2.a(synthesis, 2)) && request.b != weight && weight.a(e4.z_2.d) >= 0 && request.b.a < e4.z_2.d.a
        val synthesizeStyle =
            (e4.w_2.a(synthesis, 1) || e4.w_2.a(synthesis, 3)) && !e4.v_2.a(style, request.c)

        if (!synthesizeStyle && !synthesizeWeight) {
            return typeface
        }

        val bolderStyle: Int
        var italicStrain = false
        // From API 28 a typeface can be created with a numeric weight and an italic flag. This
        // branch gives e4.k0_2.a.a the wanted weight only when weight is synthesized, otherwise
        // request.b's value, and the wanted italic flag only when style is synthesized, otherwise
        // the one taken from request.c.
        if (Build.VERSION.SDK_INT >= 28) {
            val fontWeight = if (synthesizeWeight) weight.a else request.b.a
            val italic = if (synthesizeStyle) {
                e4.v_2.a(style, 1)
            } else {
                e4.v_2.a(request.c, 1)
            }
            return e4.k0_2.a.a(typeface, fontWeight, italic)
        } else {
            // Before API 28 only the four fixed Typeface styles exist, so weight synthesis
            // collapses to plain bold. The style passed is 0 NORMAL, 1 BOLD, 2 ITALIC or 3
            // BOLD_ITALIC. Synthesized weight with italicStrain set gives 3, weight alone gives 1,
            // italicStrain alone gives 2, and neither gives 0.
            if (synthesizeStyle && e4.v_2.a(style, 1)) {
                italicStrain = true
            }

            if (synthesizeWeight && italicStrain) {
                bolderStyle = 3
            } else if (synthesizeWeight) {
                bolderStyle = 1
            } else {
                bolderStyle = if (italicStrain) {
                    2
                } else {
                    0
                }
            }
            return Typeface.create(typeface, bolderStyle)
        }
    }

    /**
     * Composes the followers tab. It resolves an ek.s_2 view model and watches the profile and the
     * model's d state. It then shows either FillInfoDialog or a column of the chart's key reports,
     * with an optional loading overlay. The body is skipped only when changed has bits 0 and 3
     * clear, so (changed or 2) and 0xb equals 2, and comp.B() returns true; viewModel is then used
     * unchanged.
     */
    @JvmStatic
    fun FollowersScreen(viewModel: ek.s_2?, composer: f2.m_2, changed: Int) {
        val comp = composer as f2.q_2
        comp.W(-554610587)
        var screenViewModel: ek.s_2?
        if (((changed or 2) and 0xb) == 2 && comp.B()) {
            comp.O()
            screenViewModel = viewModel
        } else {
            comp.Q()
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
                screenViewModel = viewModel
            } else {
                // dc.i_2.d turns the composition's Context into the activity that serves as the
                // fallback store; this lookup runs even when the main activity path below
                // succeeds.
                val activity = dc.i_2.d(comp.k(AndroidCompositionLocals_androidKt.b) as Context)
                val mainActivityRef = App.c
                var model: ViewModel? = null
                // Prefer the view model held by the main activity while it is alive.
                if (mainActivityRef != null) {
                    val mainActivity = mainActivityRef.get() as MainActivity?
                    if (mainActivity != null) {
                        val viewModelStore = mainActivity.viewModelStore
                        val extras = mainActivity.defaultViewModelCreationExtras
                        // A non-null model found through the main activity's store stops the
                        // fallback below from running, so that store takes precedence over the
                        // local activity's.
                        model = c1.j1_2.e(ek.s_2::class.java, viewModelStore, viewModelStore, extras, pa.e_2.D(mainActivity))
                    }
                }
                if (model == null) {
                    val viewModelStore = activity.viewModelStore
                    val extras = activity.defaultViewModelCreationExtras
                    model = c1.j1_2.e(ek.s_2::class.java, viewModelStore, viewModelStore, extras, pa.e_2.D(activity))
                }
                screenViewModel = model as ek.s_2?
            }
            comp.q()
            // The info-filled flag is recreated whenever the profile object differs from the one
            // seen before, as reported by comp.f(profile). Its seed is the value of fk.r_2.a() at
            // that moment, so a new profile resets the flag.
            val profileState = f00.a_2.B(fk.r_2.e, comp)
            val profile = profileState.value as ProfileUser?
            comp.U(-1386584641)
            val profileChanged = comp.f(profile)
            var infoFilledSlot = comp.K()
            val empty = f2.l_2.a
            if (profileChanged || infoFilledSlot === empty) {
                infoFilledSlot = f2.w_2.N(fk.r_2.a())
                comp.e0(infoFilledSlot)
            }
            val infoFilled = infoFilledSlot as f2.c1_2
            comp.p(false)
            // screenViewModel must be non-null here. A null viewModel passed through the bit-0
            // path above throws at this assertion.
            val chartState = f00.a_2.B(screenViewModel!!.d, comp)
            comp.U(-1386579742)
            // The loading flag starts as false and is created once with no key; f2.w_2.f below
            // receives it inside the dh.a_2 object together with the view model.
            var loadingSlot = comp.K()
            if (loadingSlot === empty) {
                loadingSlot = f2.w_2.N(false)
                comp.e0(loadingSlot)
            }
            val loading = loadingSlot as f2.c1_2
            comp.p(false)
            // f2.w_2.f takes the current profile as its key, so a different profile value passes a
            // new key along with a new dh.a_2 holding the model and the loading flag.
            f2.w_2.f(comp, profileState.value as ProfileUser?, dh.a_2(screenViewModel, loading, null))
            val modifier = s2.n_2.a
            val boxModifier = androidx.compose.animation.b_2.a(modifier, null, 3)
            val boxPolicy = h1.n_2.e(s2.b_2.a, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, boxModifier)
            val constructor = q3.k_2.b
            // Every layout node follows the same order. First comp.P, comp.m() and the
            // materialized modifier are captured and comp.Y() is called. Then comp.l(constructor)
            // runs when comp.O is true, otherwise comp.h0(). Then policy and locals are written
            // through f2.w_2.U, the key hash is written only when comp.O is true or the stored key
            // differs, and the modifier is written last. comp.p(true) later closes the node.
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            val setMeasurePolicy = q3.k_2.g
            f2.w_2.U(comp, boxPolicy, setMeasurePolicy)
            val setLocals = q3.k_2.f
            f2.w_2.U(comp, boxLocals, setLocals)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            val setModifier = q3.k_2.d
            f2.w_2.U(comp, boxMaterialized, setModifier)
            // Until the info-filled flag becomes true the whole content is FillInfoDialog. Its
            // dismiss callback bi.e_2 over the flag is rebuilt only when the flag's state object
            // changes.
            if (!(infoFilled.value as Boolean)) {
                comp.U(-2081388591)
                comp.U(487049703)
                val infoChanged = comp.f(infoFilled)
                var dismissSlot = comp.K()
                if (infoChanged || dismissSlot === empty) {
                    dismissSlot = bi.e_2(infoFilled, 3)
                    comp.e0(dismissSlot)
                }
                val onDismiss = dismissSlot as n10.k_2
                comp.p(false)
                FillInfoDialog(onDismiss, comp, 0)
                comp.p(false)
            } else {
                comp.U(-2081145334)
                val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val centerHorizontally = s2.b_2.i0
                val columnPolicy = h1.u_2.a(h1.i_2.c, centerHorizontally, comp, 48)
                val columnKey = comp.P
                val columnLocals = comp.m()
                val columnMaterialized = s2.a_2.d(comp, columnModifier)
                comp.Y()
                if (comp.O) {
                    comp.l(constructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, columnPolicy, setMeasurePolicy)
                f2.w_2.U(comp, columnLocals, setLocals)
                if (comp.O || comp.K() != columnKey) {
                    a0.d_2.v(columnKey, comp, columnKey, setKeyHash)
                }
                f2.w_2.U(comp, columnMaterialized, setModifier)
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, 20f))
                // keyReports is null while the chart hasn't arrived or has none; then no rows are
                // emitted and only the 20f spacer and, if loading, the overlay appear. Each report
                // otherwise becomes one full-width row: a 24f icon tinted with zf.w_2.u, a 6f gap
                // and the title at N(15).
                val chart = chartState.value as Chart?
                val keyReports = if (chart != null) {
                    chart.keyReports
                } else {
                    null
                }
                comp.U(-376446587)
                if (keyReports != null) {
                    val results = ArrayList<Any>(a10.s_2.C0(keyReports))
                    for (report in keyReports as Iterable<HouseReport>) {
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.a_2.k(modifier, 16f, 0.0f, 2),
                                0.0f, 0.0f, 0.0f, 12f, 7
                            ), 1.0f
                        )
                        val centerVertically = s2.b_2.Z
                        val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, comp, 48)
                        val rowKey = comp.P
                        val rowLocals = comp.m()
                        val rowMaterialized = s2.a_2.d(comp, rowModifier)
                        val rowConstructor = q3.k_2.b
                        comp.Y()
                        if (comp.O) {
                            comp.l(rowConstructor)
                        } else {
                            comp.h0()
                        }
                        f2.w_2.U(comp, rowPolicy, q3.k_2.g)
                        f2.w_2.U(comp, rowLocals, q3.k_2.f)
                        val rowSetKeyHash = q3.k_2.i
                        if (comp.O || comp.K() != rowKey) {
                            a0.d_2.v(rowKey, comp, rowKey, rowSetKeyHash)
                        }
                        f2.w_2.U(comp, rowMaterialized, q3.k_2.d)
                        val icon = report.icon
                        val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 24f)
                        val tint = zf.w_2.u
                        o10.b_2.j(
                            iconModifier, icon, 0L, null, null,
                            z2.n_2(
                                tint, 5,
                                if (Build.VERSION.SDK_INT >= 29) z2.o_2.a.a(tint, 5)
                                else PorterDuffColorFilter(z2.r0_2.D(tint), z2.r0_2.G(5))
                            ), null, null, null, null, comp,
                            199686, 980
                        )
                        h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.p(modifier, 6f))
                        val title = report.title
                        val fontSize = com.bumptech.glide.d_2.N(15)
                        g4_2.b(
                            title, null, zf.w_2.x, fontSize, null, null, zf.t.d, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, comp, 1576320, 0, 130994
                        )
                        comp.p(true)
                        results.add(z00.t.a)
                    }
                }
                comp.p(false)
                comp.p(true)
                // The overlay comes after the column inside the same box, so it is laid over the
                // report rows while loading is true.
                if (loading.value as Boolean) {
                    w2.a_2.d(
                        androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            0.8f, false
                        ), comp, 6
                    )
                }
                comp.p(false)
            }
            comp.p(true)
        }
        // When comp.t() returns a scope, its d field gets a bg.u_2 holding changed and the
        // resolved screenViewModel rather than the original argument.
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.u_2(changed, 4, screenViewModel)
        }
    }

    /**
     * Composes one chat message: an optional date header, the bubble with its tail, status icon
     * and content, the options menu and a time label, plus an action sheet. Two states link the
     * parts. menuTarget is captured by the long-press handler, and while it holds a Message,
     * MessageOptionsMenu receives true. sheetTarget is captured by the menu's sk.y_2 callback, and
     * while it holds a Message the sheet is composed.
     */
    @JvmStatic
    fun ChatMessageItem(
        chatVM: ui.m_2,
        message: si.a_2,
        isMine: Boolean,
        showTime: Boolean,
        replyHandler: n10.k_2,
        content: n2.a_2,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-661838039)
        // isMine chooses the bubble color, the column alignment, the tail drawable and its anchor,
        // and the row anchor inside the bubble area, so own and received messages are laid out as
        // mirror images.
        val presetColor = if (isMine) zf.w_2.b else zf.w_2.f
        comp.U(-1570712464)
        var menuTargetSlot = comp.K()
        val empty = f2.l_2.a
        // Both targets start as null states created once per call site. They are not keyed on
        // message, so they survive a recomposition that supplies a different message at the same
        // place.
        if (menuTargetSlot === empty) {
            menuTargetSlot = f2.w_2.N(null)
            comp.e0(menuTargetSlot)
        }
        val menuTarget = menuTargetSlot as f2.c1_2
        var sheetTargetSlot = f4.s_2.f(comp, false, -1570709872)
        if (sheetTargetSlot === empty) {
            sheetTargetSlot = f2.w_2.N(null)
            comp.e0(sheetTargetSlot)
        }
        val sheetTarget = sheetTargetSlot as f2.c1_2
        comp.p(false)
        val onLongPress = lj.f_2(message, menuTarget, 17)
        val modifier = s2.n_2.a
        val columnModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 12f,
            0.0f, 2
        )
        val alignment = if (isMine) s2.b_2.j0 else s2.b_2.h0
        val columnPolicy = h1.u_2.a(h1.i_2.c, alignment, comp, 0)
        val columnKey = comp.P
        val columnLocals = comp.m()
        val columnMaterialized = s2.a_2.d(comp, columnModifier)
        val constructor = q3.k_2.b
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        val setMeasurePolicy = q3.k_2.g
        f2.w_2.U(comp, columnPolicy, setMeasurePolicy)
        val setLocals = q3.k_2.f
        f2.w_2.U(comp, columnLocals, setLocals)
        val setKeyHash = q3.k_2.i
        if (comp.O || comp.K() != columnKey) {
            a0.d_2.v(columnKey, comp, columnKey, setKeyHash)
        }
        val setModifier = q3.k_2.d
        f2.w_2.U(comp, columnMaterialized, setModifier)
        comp.U(1804143721)
        // The date header is composed only when the caller passes showTime as true; it uses the
        // message's sendTime, centered through HorizontalAlignElement.
        if (showTime) {
            val centerHorizontally = s2.b_2.i0
            DateLabel(HorizontalAlignElement(centerHorizontally), message.sendTime, comp, 0)
        }
        comp.p(false)
        val bubbleAreaModifier = androidx.compose.foundation.layout.c_2.e(modifier, 0.8f)
        val topStart = s2.b_2.a
        val bubbleAreaPolicy = h1.n_2.e(topStart, false)
        val bubbleAreaKey = comp.P
        val bubbleAreaLocals = comp.m()
        val bubbleAreaMaterialized = s2.a_2.d(comp, bubbleAreaModifier)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        f2.w_2.U(comp, bubbleAreaPolicy, setMeasurePolicy)
        f2.w_2.U(comp, bubbleAreaLocals, setLocals)
        if (comp.O || comp.K() != bubbleAreaKey) {
            a0.d_2.v(bubbleAreaKey, comp, bubbleAreaKey, setKeyHash)
        }
        f2.w_2.U(comp, bubbleAreaMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val blendFilters = z2.o_2.a
        // The tail is tinted with presetColor through the same per-API filter choice as elsewhere,
        // and the bubble below is filled with the same presetColor, so tail and bubble share one
        // color.
        if (isMine) {
            comp.U(-509436774)
            val tail = xd.d_2.I(R.drawable.im_msg_bubble_tail, comp, 0)
            val filter: ColorFilter
            if (Build.VERSION.SDK_INT >= 29) {
                filter = blendFilters.a(presetColor, 5)
            } else {
                val argb = z2.r0_2.D(presetColor)
                val mode = z2.r0_2.G(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            val tint = z2.n_2(presetColor, 5, filter)
            androidx.compose.foundation.p_2.b(
                tail, null,
                androidx.compose.foundation.layout.c_2.m(boxScope.a(modifier, s2.b_2.X), 16f), null, null, 0.0f, tint, comp, 56, 56
            )
            comp.p(false)
        } else {
            comp.U(-509064464)
            val tail = xd.d_2.I(R.drawable.im_receive_msg_bubble_tail, comp, 0)
            val filter: ColorFilter
            if (Build.VERSION.SDK_INT >= 29) {
                filter = blendFilters.a(presetColor, 5)
            } else {
                val argb = z2.r0_2.D(presetColor)
                val mode = z2.r0_2.G(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            val tint = z2.n_2(presetColor, 5, filter)
            androidx.compose.foundation.p_2.b(
                tail, null,
                androidx.compose.foundation.layout.c_2.m(boxScope.a(modifier, s2.b_2.x), 16f), null, null, 0.0f, tint, comp, 56, 56
            )
            comp.p(false)
        }
        val rowModifier = boxScope.a(modifier, if (isMine) s2.b_2.r else s2.b_2.d)
        val centerVertically = s2.b_2.Z
        val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, comp, 48)
        val rowKey = comp.P
        val rowLocals = comp.m()
        val rowMaterialized = s2.a_2.d(comp, rowModifier)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        f2.w_2.U(comp, rowPolicy, setMeasurePolicy)
        f2.w_2.U(comp, rowLocals, setLocals)
        if (comp.O || comp.K() != rowKey) {
            a0.d_2.v(rowKey, comp, rowKey, setKeyHash)
        }
        f2.w_2.U(comp, rowMaterialized, setModifier)
        // MessageStatusIcon comes before the bubble box in the row, and the bubble box then holds
        // the content, so the status sits beside the bubble on the same row.
        MessageStatusIcon(message, comp, 8)
        val wrapModifier = androidx.compose.foundation.layout.c_2.t(modifier, s2.b_2.b, 2)
        val wrapPolicy = h1.n_2.e(topStart, false)
        val wrapKey = comp.P
        val wrapLocals = comp.m()
        val wrapMaterialized = s2.a_2.d(comp, wrapModifier)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        f2.w_2.U(comp, wrapPolicy, setMeasurePolicy)
        f2.w_2.U(comp, wrapLocals, setLocals)
        if (comp.O || comp.K() != wrapKey) {
            a0.d_2.v(wrapKey, comp, wrapKey, setKeyHash)
        }
        f2.w_2.U(comp, wrapMaterialized, setModifier)
        // The bubble is filled with presetColor, then androidx.compose.foundation.g0_2.e attaches
        // onLongPress and the click handler lj.f_2(message, chatVM, 18). The 8f padding is added
        // after that modifier, so it lies inside the area that reacts to touches.
        val bubbleModifier = androidx.compose.foundation.g0_2.e(
            androidx.compose.foundation.p_2.d(
                w2.e_2.e(
                    androidx.compose.foundation.layout.a_2.k(modifier, 4f, 0.0f, 2), zf.k_2.g
                ), presetColor, z2.r0_2.a
            ), onLongPress, lj.f_2(message, chatVM, 18)
        )
        val bubblePadding = 8f
        val paddedModifier = androidx.compose.foundation.layout.a_2.j(bubbleModifier, bubblePadding, bubblePadding)
        val bubblePolicy = h1.n_2.e(topStart, false)
        val bubbleKey = comp.P
        val bubbleLocals = comp.m()
        val bubbleMaterialized = s2.a_2.d(comp, paddedModifier)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        f2.w_2.U(comp, bubblePolicy, setMeasurePolicy)
        f2.w_2.U(comp, bubbleLocals, setLocals)
        if (comp.O || comp.K() != bubbleKey) {
            a0.d_2.v(bubbleKey, comp, bubbleKey, setKeyHash)
        }
        f2.w_2.U(comp, bubbleMaterialized, setModifier)
        // content receives the message and the same onLongPress handler, so a custom bubble body
        // can open the menu as well. Its flags are bits 19 to 21 of changed moved down to bits 7
        // to 9 by (changed shr 12) and 0x380, with 8 added.
        content.invoke(message, onLongPress, comp, ((changed shr 12) and 0x380) or 8)
        // The menu's dismiss callback ri.c_2(menuTarget, 16) and its show-sheet callback
        // sk.y_2(sheetTarget, 4) are created once and then reused, since neither slot is checked
        // against changed input.
        var dismissMenuSlot = f4.s_2.f(comp, true, -220819801)
        if (dismissMenuSlot === empty) {
            dismissMenuSlot = ri.c_2(menuTarget, 16)
            comp.e0(dismissMenuSlot)
        }
        val onDismissMenu = dismissMenuSlot as n10.a_2
        var showSheetSlot = f4.s_2.f(comp, false, -220817813)
        if (showSheetSlot === empty) {
            showSheetSlot = sk.y_2(sheetTarget, 4)
            comp.e0(showSheetSlot)
        }
        val onShowSheet = showSheetSlot as n10.k_2
        comp.p(false)
        // The menu's flags take bits 16 to 18 of changed moved to bits 10 to 12 by (changed shr 6)
        // and 0x1c00, with 0x236 added. Its fifth argument is true exactly when menuTarget holds a
        // Message.
        MessageOptionsMenu(
            onDismissMenu, onShowSheet, message, replyHandler, (menuTarget.value as Message?) != null, comp,
            ((changed shr 6) and 0x1c00) or 0x236
        )
        comp.p(true)
        comp.p(true)
        comp.p(true)
        comp.U(1804226149)
        TimeLabel(message.sendTime, comp, 6)
        comp.p(false)
        comp.p(true)
        // The sheet is composed only while sheetTarget holds a Message; the value is read again
        // from the state, and the !! relies on that read matching the null check.
        if ((sheetTarget.value as Message?) != null) {
            comp.U(-1570608979)
            var dismissSheetSlot = comp.K()
            if (dismissSheetSlot === empty) {
                dismissSheetSlot = ri.c_2(sheetTarget, 17)
                comp.e0(dismissSheetSlot)
            }
            val onDismissSheet = dismissSheetSlot as n10.a_2
            comp.p(false)
            val sheetMessage = sheetTarget.value as Message?
            MessageActionSheet(onDismissSheet, sheetMessage!!, chatVM, comp, 582)
        }
        // The ti.b_2 stored in the scope captures all six arguments and changed.
        val scope = comp.t()
        if (scope != null) {
            scope.d = ti.b_2(chatVM, message, isMine, showTime, replyHandler, content, changed)
        }
    }

    /**
     * Draws a loading indicator. From size 50 up it delegates to LottieLoadingAnimation, and below
     * 50 it draws b2_2.b with the stroke and color. Bits of defaults mark omitted arguments: 1 for
     * size, which becomes 80, 2 for strokeWidth, and 4 for color, which becomes zf.w_2.b.
     */
    @JvmStatic
    fun CircularLoader(size: Int, strokeWidth: Int, color: Long, composer: f2.m_2, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as f2.q_2
        comp.W(442601434)
        // changed has one three-bit slot per parameter: size in bits 1 to 3, strokeWidth in 4 to
        // 6, color in 7 to 9. An unknown slot is filled from comp.d or comp.e: a true result sets
        // the higher marker (4, 32, 256), false the lower (2, 16, 128). A defaulted size or color
        // sets both markers, 6 or 0x180.
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.d(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            val strokeBits = if ((defaults and 2) == 0 && comp.d(strokeWidth)) 32 else 16
            dirty = dirty or strokeBits
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.e(color)) 256 else 128)
        }
        // 146 is 2 + 16 + 128, the lower marker in all three slots with bit 0 clear. Only then,
        // and only if comp.B() holds, is the body skipped.
        if ((dirty and 0x2db) == 146 && comp.B()) {
            comp.O()
        } else {
            comp.Q()
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (sizeDefault != 0) {
                    size = 80
                }
                if ((defaults and 2) != 0) {
                    // The default stroke is o10.b_2.P(size / 20f), raised to 1 when smaller. Size
                    // 80 passes 4.0f and size 16 passes 0.8f, and any result below 1 becomes 1.
                    // The stroke slot's bits are cleared from dirty afterwards.
                    strokeWidth = o10.b_2.P(size / 20.0f)
                    if (strokeWidth < 1) {
                        strokeWidth = 1
                    }
                    dirty = dirty and 0x70.inv()
                }
                if (colorDefault != 0) {
                    color = zf.w_2.b
                }
            }
            comp.q()
            // Large sizes use the animated loader instead of a progress ring.
            if (size >= 50) {
                comp.U(-428440423)
                // With the default size of 80, a call that omits size always shows the animation.
                // LottieLoadingAnimation is called with changed 0, so it sets its own size to 80
                // and the size chosen here never reaches it.
                LottieLoadingAnimation(0, 0, 0, comp)
                comp.p(false)
            } else {
                comp.U(-428396620)
                // Below 50 the ring is sized from size and stroked with strokeWidth. Its flags are
                // (dirty shr 3) and 0x70, which moves the color slot from bits 7 to 9 down to bits
                // 4 to 6.
                b2_2.b(
                    androidx.compose.foundation.layout.c_2.m(s2.n_2.a, size.toFloat()), color, strokeWidth.toFloat(), 0L, 0, comp,
                    (dirty shr 3) and 0x70
                )
                comp.p(false)
            }
        }
        // bg.j_2 also serves DefaultLoadingIndicator and MediumLoadingIndicator, which pass 1 and
        // 2 in the fifth position. The size, stroke and color stored here are the resolved values,
        // kept next to the original changed and defaults.
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.j_2(size, strokeWidth, changed, defaults, 0, color)
        }
    }

    /**
     * Like tintEndIcon, but also applies a null or non-stateful list to o5.a_2.h unchanged, and
     * sets the tint mode when mode is non-null. The drawable is mutated before any tint, and it is
     * set back on the button only when mutate() returned a different object, so an unchanged
     * drawable is not set again.
     */
    @JvmStatic
    fun setEndIconTint(
        layout: TextInputLayout,
        button: CheckableImageButton,
        list: ColorStateList?,
        mode: PorterDuff.Mode?
    ) {
        var drawable = button.getDrawable()
        if (drawable != null) {
            drawable = drawable.mutate()
            if (list != null && list.isStateful()) {
                val extraStateSet = layout.getDrawableState()
                val drawableState = button.drawableState
                val length = extraStateSet.size
                val mergedState =
                    Arrays.copyOf(extraStateSet, extraStateSet.size + drawableState.size)
                System.arraycopy(drawableState, 0, mergedState, length, drawableState.size)

                val color = list.getColorForState(mergedState, list.defaultColor)
                val colorList = ColorStateList.valueOf(color)

                o5.a_2.h(drawable, colorList)
            } else {
                o5.a_2.h(drawable, list)
            }
            if (mode != null) {
                o5.a_2.i(drawable, mode)
            }
        }

        if (button.getDrawable() !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    /**
     * Shows the w2.k_2.c dialog titled by the fill_info_to_get_astral_map string, with
     * onDismissRequest. Only onDismissRequest is tracked: an unknown slot is filled from comp.h,
     * and the body is skipped when bit 1 is set, bits 0 and 3 are clear, and comp.B() is true.
     */
    @JvmStatic
    fun FillInfoDialog(
        onDismissRequest: n10.k_2,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-917744765)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.h(onDismissRequest)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 0xb) == 2 && comp.B()) {
            comp.O()
        } else {
            val fillInfoTitle = a0.s_2.f0(comp, R.string.fill_info_to_get_astral_map)
            w2.k_2.c(onDismissRequest, fillInfoTitle, null, comp, dirty and 0xe)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.u_2(changed, 5, onDismissRequest)
        }
    }

    /**
     * Composes the expert list screen: a pull-to-refresh box with a background image, a header,
     * the list built from homeData, and up to two dialogs. Two Healer? states link them:
     * currentSelection, handed to the list content hg.l0_2, opens the first dialog when non-null;
     * detailSelection, handed into that dialog's content, opens the second.
     */
    @JvmStatic
    fun SyriTorScreen(
        navController: NavController,
        syriTorVM: kd.h,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(1273124240)
        // The coroutine scope slot is created through c1.j1_2.f only when comp.K() returns the
        // empty marker; otherwise the stored holder's a is used, and that scope is handed to the
        // detail dialog.
        val scopeContext = comp.k(AndroidCompositionLocals_androidKt.b) as Context
        val scopeSlot = comp.K()
        val empty = f2.l_2.a
        val coroutineScope: c20.c_2 =
            ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val homeData = syriTorVM.e.value as SyriTorHomeDate?
        comp.U(-1236252565)
        var selectedSlot = comp.K()
        if (selectedSlot === empty) {
            selectedSlot = f2.w_2.N(null)
            comp.e0(selectedSlot)
        }
        val currentSelection = selectedSlot as f2.c1_2
        var detailSlot = f4.s_2.f(comp, false, -1236250037)
        if (detailSlot === empty) {
            detailSlot = f2.w_2.N(null)
            comp.e0(detailSlot)
        }
        val detailSelection = detailSlot as f2.c1_2
        comp.p(false)
        // The refreshing flag comes from com.bumptech.glide.f_2.P with no inputs and the
        // ad.a_2(26) initializer. onRefresh, ai.a_2(refreshingState, 22), is rebuilt only when
        // that state object changes, and both go into z1.m_2.a to produce the pull state.
        val refreshingState =
            com.bumptech.glide.f_2.P(arrayOf<Any>(), null, ad.a_2(26), comp, 3080, 6) as f2.c1_2
        val isRefreshing = refreshingState.value as Boolean
        comp.U(-1236242530)
        val refreshingChanged = comp.f(refreshingState)
        var refreshSlot = comp.K()
        if (refreshingChanged || refreshSlot === empty) {
            refreshSlot = ai.a_2(refreshingState, 22)
            comp.e0(refreshSlot)
        }
        val onRefresh = refreshSlot as n10.a_2
        comp.p(false)
        val pullRefreshState = z1.m_2.a(isRefreshing, onRefresh, comp)
        val refreshingValue = refreshingState.value as Boolean
        // f2.w_2.f is keyed on the refreshing Boolean, so each flip between true and false passes
        // a new key together with an id.s_2 holding the view model and the flag.
        f2.w_2.f(comp, refreshingValue, id.s_2(syriTorVM, refreshingState, null))
        comp.U(-1236224925)
        // The title is an annotated string: the vote_expert_hint text, a space, then one character
        // wrapped in an inline-content annotation with id "iconId". That id must equal the key of
        // the map built below for the icon to be placed; d() closes the annotation that f opened.
        val titleBuilder = z3.c_2()
        titleBuilder.b(a0.s_2.f0(comp, R.string.vote_expert_hint))
        titleBuilder.b(" ")
        titleBuilder.f("androidx.compose.foundation.text.inlineContent", "iconId")
        titleBuilder.b("\ufffd")
        titleBuilder.d()
        val pageTitle = titleBuilder.h()
        comp.p(false)
        // The inline entry reserves N(30) by N(30) and renders n2.b_2.c content holding
        // gc.d_2(navController, 1), so the icon's content receives navController.
        val inlineIcon = o1.z0_2(
            z3.t(com.bumptech.glide.d_2.N(30), com.bumptech.glide.d_2.N(30)),
            n2.b_2.c(2064826736, comp, gc.d_2(navController, 1))
        )
        val inlineContent = a10.h0_2.Z(z00.j_2("iconId", inlineIcon))
        val modifier = s2.n_2.a
        val boxModifier = w2.k_2.j(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), pullRefreshState)
        val boxPolicy = h1.n_2.e(s2.b_2.a, false)
        val boxKey = comp.P
        val boxLocals = comp.m()
        val boxMaterialized = s2.a_2.d(comp, boxModifier)
        val constructor = q3.k_2.b
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        val setMeasurePolicy = q3.k_2.g
        f2.w_2.U(comp, boxPolicy, setMeasurePolicy)
        val setLocals = q3.k_2.f
        f2.w_2.U(comp, boxLocals, setLocals)
        val setKeyHash = q3.k_2.i
        if (comp.O || comp.K() != boxKey) {
            a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
        }
        val setModifier = q3.k_2.d
        f2.w_2.U(comp, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val backgroundModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        // The background image R.drawable.bg_main is the box's first child, so the column composed
        // after it lies on top of it.
        w3.l_2.b(R.drawable.bg_main, 6, comp, backgroundModifier)
        val columnPolicy = h1.u_2.a(h1.i_2.c, s2.b_2.h0, comp, 0)
        val columnKey = comp.P
        val columnLocals = comp.m()
        val columnMaterialized = s2.a_2.d(comp, modifier)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        f2.w_2.U(comp, columnPolicy, setMeasurePolicy)
        f2.w_2.U(comp, columnLocals, setLocals)
        if (comp.O || comp.K() != columnKey) {
            a0.d_2.v(columnKey, comp, columnKey, setKeyHash)
        }
        f2.w_2.U(comp, columnMaterialized, setModifier)
        pa.e_2.k(null, false, false, null, false, 0, n2.b_2.c(2134323677, comp, id.t(scopeContext, 0)), comp, 1572864, 63)
        // The list is padded 16f at the top, and its content hg.l0_2 receives homeData, the built
        // title, the inline map, navController and currentSelection, so it is the list that fills
        // currentSelection.
        com.bumptech.glide.d_2.g(
            h1.x_2.a(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    .o(androidx.compose.foundation.layout.c_2.b), 1.0f
            ), null,
            androidx.compose.foundation.layout.a_2.b(0.0f, 16f, 0.0f, 0.0f, 13), false, null, null, null, false,
            hg.l0_2(homeData, pageTitle, inlineContent, navController, currentSelection, 2), comp, 384, 250
        )
        comp.p(true)
        // The indicator is the last child of the box, anchored at s2.b_2.b, so it lies over the
        // list. It reads refreshingState again rather than isRefreshing, picking up the current
        // value.
        z1.e_2.a(refreshingState.value as Boolean, pullRefreshState, boxScope.a(modifier, s2.b_2.b), 0L, 0L, false, comp, 64)
        comp.p(true)
        comp.U(-1236123451)
        // Each dialog's dismiss callback is created once for its slot: ai.a_2 with 23 wraps
        // currentSelection and with 24 wraps detailSelection.
        if ((currentSelection.value as Healer?) != null) {
            comp.U(-1236122038)
            var dismissSlot = comp.K()
            if (dismissSlot === empty) {
                dismissSlot = ai.a_2(currentSelection, 23)
                comp.e0(dismissSlot)
            }
            val onDismiss = dismissSlot as n10.a_2
            comp.p(false)
            a0.s_2.a(
                onDismiss, null,
                n2.b_2.c(-431400510, comp, bi.f_2(currentSelection, syriTorVM, detailSelection, 3)), comp, 390, 2
            )
        }
        comp.p(false)
        val detailHealer = detailSelection.value as Healer?
        if (detailHealer != null) {
            comp.U(-1521806678)
            var dismissSlot = comp.K()
            if (dismissSlot === empty) {
                dismissSlot = ai.a_2(detailSelection, 24)
                comp.e0(dismissSlot)
            }
            val onDismiss = dismissSlot as n10.a_2
            comp.p(false)
            a0.s_2.a(
                onDismiss, null,
                n2.b_2.c(
                    -1675581601, comp,
                    id.w_2(detailHealer, scopeContext, detailSelection, currentSelection, coroutineScope, 0)
                ), comp, 390, 2
            )
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = ae.s_2(navController, syriTorVM, changed, 12)
        }
    }

    /**
     * Returns a copy two slots longer, with obj at i, obj2 at i + 1 and the tail shifted right.
     * For [a, b, c] and i = 1 the result is [a, obj, obj2, b, c]. i may range from 0 to
     * objects.size, where size appends, and the input array is left untouched.
     */
    @JvmStatic
    fun insertPair(
        objects: Array<Any?>,
        i: Int,
        obj: Any?,
        obj2: Any?
    ): Array<Any?> {
        val copy = arrayOfNulls<Any?>(objects.size + 2)
        System.arraycopy(objects, 0, copy, 0, i)
        System.arraycopy(objects, i, copy, i + 2, objects.size - i)
        copy[i] = obj
        copy[i + 1] = obj2

        return copy
    }

    /**
     * Undoes insertPair: returns a copy two slots shorter without the entries at i and i + 1. For
     * [a, x, y, b, c] and i = 1 the result is [a, b, c]. i must lie between 0 and size − 2, or the
     * copy or allocation throws.
     */
    @JvmStatic
    fun removePair(i: Int, objects: Array<Any?>): Array<Any?> {
        val copy = arrayOfNulls<Any?>(objects.size - 2)
        System.arraycopy(objects, 0, copy, 0, i)
        System.arraycopy(objects, i + 2, copy, i, objects.size - i - 2)

        return copy
    }

    /**
     * Returns a copy one slot shorter without index i, so [a, b, c] with i = 1 gives [a, c]. i
     * must be a valid index, and an empty array fails when the copy of size −1 is allocated.
     */
    @JvmStatic
    fun removeElement(
        i: Int,
        objects: Array<Any?>
    ): Array<Any?> {
        val copy = arrayOfNulls<Any?>(objects.size - 1)
        System.arraycopy(objects, 0, copy, 0, i)
        System.arraycopy(objects, i + 1, copy, i, objects.size - i - 1)

        return copy
    }

    /**
     * Shows a bottom sheet through b2.t1_2.a, with a sheet state from b2.t1_2.f(true, ...),
     * container color z2.w_2.f and content gc.i_2 holding the coroutine scope, dismissRequest,
     * chatVM and message.
     */
    @JvmStatic
    fun MessageActionSheet(
        dismissRequest: n10.a_2,
        message: Message,
        chatVM: ui.m_2,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-537893720)
        val scopeSlot = comp.K()
        val empty = f2.l_2.a
        val coroutineScope: c20.c_2 =
            ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val containerColor = z2.w_2.f
        val sheetState = b2.t1_2.f(true, comp, 6, 2)
        comp.U(-1562766546)
        // dismissChanged is true when dismissRequest's slot in changed holds 4, or when the slot
        // is 0 and comp.f(dismissRequest) returns true; with slot 2 it stays false. Tracing slot
        // 4: (changed and 6) is 4, so the right-hand test fails and the negation gives true. Slot
        // 2 gives 6 xor 2 = 4, the left side holds, and the result is false.
        val dismissChanged = !(((6 xor (changed and 0xe)) <= 4 || !comp.f(dismissRequest)) && (changed and 6) != 4)
        var dismissSlot = comp.K()
        if (dismissChanged || dismissSlot === empty) {
            dismissSlot = ae.r_2(dismissRequest, 24)
            comp.e0(dismissSlot)
        }
        val onDismiss = dismissSlot as n10.a_2
        comp.p(false)
        b2.t1_2.a(
            onDismiss, null, sheetState, 0.0f, null, containerColor, 0L, 0.0f, 0L, null, null, null,
            n2.b_2.c(-1121071253, comp, gc.i_2(coroutineScope, dismissRequest, chatVM, message)), comp, 805502976, 384, 3546
        )
        val scope = comp.t()
        if (scope != null) {
            scope.d = ae.n_2(dismissRequest, message, chatVM, changed, 17)
        }
    }


    /**
     * Opens the per-message menu through b2.e0_2.a, styled with g2_2.a over the current h2_2.a
     * value and zf.k_2.f. Its body ti.f_2 receives isOwn, both callbacks, message, replyHandler,
     * the clipboard, the Context and a coroutine scope. There is no skip test here, so every call
     * composes the menu again.
     */
    @JvmStatic
    fun MessageOptionsMenu(
        onDismissRequest: n10.a_2,
        onDeleteRequest: n10.k_2,
        message: si.a_2,
        replyHandler: n10.k_2,
        isOwn: Boolean,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-365737078)
        val scopeSlot = comp.K()
        val coroutineScope: c20.c_2 =
            ((if (scopeSlot === f2.l_2.a) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val context = comp.k(AndroidCompositionLocals_androidKt.b) as Context
        val clipboard = comp.k(r3.z0_2.d) as r3.x0_2
        b2.e0_2.a(
            null, g2_2.a(comp.k(h2_2.a) as g2_2, zf.k_2.f), null,
            n2.b_2.c(
                -1409170850, comp,
                ti.f_2(isOwn, onDismissRequest, message, replyHandler, clipboard, context, coroutineScope, onDeleteRequest)
            ), comp, 3072
        )
        val scope = comp.t()
        if (scope != null) {
            scope.d = ti.c_2(onDismissRequest, onDeleteRequest, message, replyHandler, isOwn, changed)
        }
    }

    /**
     * Draws nothing unless pa.e_2.T(message) is true. Then a 6f spacer follows, with either an
     * alert icon described as "Send Failed" or a size-16 MediumLoadingIndicator, depending on
     * status. Because that indicator gets defaults 6, its stroke becomes 1 and its color zf.w_2.b,
     * while the size of 16 is kept, so the ring rather than the animation is drawn.
     */
    @JvmStatic
    fun MessageStatusIcon(
        message: si.a_2,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-2094704784)
        if (pa.e_2.T(message)) {
            val status = message.status
            val modifier = s2.n_2.a
            // Status 3: sending failed, status 1: still sending.
            if (status == 3) {
                comp.U(-1568686065)
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.p(modifier, 6f))
                androidx.compose.foundation.p_2.b(
                    xd.d_2.I(R.drawable.ic_alert, comp, 0), "Send Failed",
                    androidx.compose.foundation.layout.c_2.m(modifier, 16f), null, null, 0.0f, null, comp, 440, 120
                )
                comp.p(false)
            } else if (message.status == 1) {
                comp.U(-1568393053)
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.p(modifier, 6f))
                MediumLoadingIndicator(16, 0, 0L, comp, 6, 6)
                comp.p(false)
            } else {
                comp.U(-1568295992)
                comp.p(false)
            }
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.u_2(changed, 24, message)
        }
    }

    /**
     * Shows a full-width box 80f tall with DefaultLoadingIndicator and hands onLoadMore to bg.m_2
     * inside f2.w_2.f. The key is the constant z00.t.a, so it never changes, and the bg.m_2 object
     * is replaced only when onLoadMore's slot holds 4.
     */
    @JvmStatic
    fun LoadMoreFooter(onLoadMore: n10.a_2, composer: f2.m_2, changed: Int) {
        val comp = composer as f2.q_2
        comp.W(1364544919)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.h(onLoadMore)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 0xb) == 2 && comp.B()) {
            comp.O()
        } else {
            val effectKey = z00.t.a
            comp.U(-974699852)
            val loadChanged = (dirty and 0xe) == 4
            var effectSlot = comp.K()
            if (loadChanged || effectSlot === f2.l_2.a) {
                effectSlot = bg.m_2(onLoadMore, null)
                comp.e0(effectSlot)
            }
            val effect = effectSlot as n10.n_2
            comp.p(false)
            f2.w_2.f(comp, effectKey, effect)
            val boxModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(s2.n_2.a, 1.0f), 80f
            )
            val boxPolicy = h1.n_2.e(s2.b_2.g, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, boxModifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, boxPolicy, q3.k_2.g)
            f2.w_2.U(comp, boxLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            f2.w_2.U(comp, boxMaterialized, q3.k_2.d)
            // Defaults 7 marks all three arguments as defaulted: size 50, stroke from P(2.5f) and
            // at least 1, and color zf.w_2.b. Since 50 ≥ 50, CircularLoader takes the animation
            // branch.
            DefaultLoadingIndicator(0, 0, 0L, comp, 0, 7)
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.k_2(changed, 0, onLoadMore)
        }
    }

    /**
     * Plays R.raw.lottie_loading in a square box of size. Unless bit 0 of changed is set and
     * comp.z() is false, size is reset to 80 and strokeWidth to 4, whatever was passed in.
     */
    @JvmStatic
    fun LottieLoadingAnimation(size: Int, strokeWidth: Int, changed: Int, composer: f2.m_2) {
        var size = size
        var strokeWidth = strokeWidth
        val comp = composer as f2.q_2
        comp.W(2069020514)
        if (((changed or 6) and 0xb) == 2 && comp.B()) {
            comp.O()
        } else {
            comp.Q()
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
            } else {
                size = 80
                strokeWidth = 4
            }
            comp.q()
            val animationRes = R.raw.lottie_loading
            val spec = pb.o_2(animationRes)
            comp.V(-1248473602)
            val retrySignal = e1.r0_2(3, 3, null)
            val context = comp.k(AndroidCompositionLocals_androidKt.b) as Context
            comp.V(1388713922)
            // A new pb.n_2 holder comes only with a different spec, and a new xd.d_2.E task only
            // when spec or the fixed cache key changes. Recompositions with the same resource
            // reuse both.
            val specChanged = comp.f(spec)
            var resultSlot = comp.K()
            val empty = f2.l_2.a
            if (specChanged || resultSlot === empty) {
                resultSlot = f2.w_2.N(pb.n_2())
                comp.e0(resultSlot)
            }
            val compositionResult = resultSlot as f2.c1_2
            comp.p(false)
            comp.V(1388714213)
            val taskChanged = comp.f(spec) or comp.f("__LottieInternalDefaultCacheKey__")
            var taskSlot = comp.K()
            if (taskChanged || taskSlot === empty) {
                taskSlot = xd.d_2.E(context, spec, "__LottieInternalDefaultCacheKey__")
                comp.e0(taskSlot)
            }
            val task = taskSlot as com.airbnb.lottie.e0_2
            comp.p(false)
            // f2.w_2.g is keyed on spec and the cache key. Its pb.t block gets the retry signal,
            // the Context, spec, the "fonts/" and ".ttf" strings, the cache key and the holder it
            // fills.
            f2.w_2.g(
                spec, "__LottieInternalDefaultCacheKey__",
                pb.t(retrySignal, context, spec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", compositionResult, null),
                comp
            )
            val result = compositionResult.value as pb.n_2
            comp.p(false)
            // composition stays null until the holder has a value. It is part of the key array
            // given to f2.w_2.h, so when the value arrives a new key array is passed with the same
            // animatable.
            val composition = result.value as com.airbnb.lottie.k_2?
            comp.V(683659508)
            val cancellationBehavior = pb.l_2.Immediately
            if (java.lang.Float.isInfinite(1.0f) || java.lang.Float.isNaN(1.0f)) {
                throw IllegalArgumentException("Speed must be a finite number. It is 1.0.")
            }
            comp.V(2024497114)
            comp.V(-610207850)
            // The pb.h animatable and the wasPlaying flag, which starts as true, are each created
            // once per call site and never keyed on input.
            var animatableSlot = comp.K()
            if (animatableSlot === empty) {
                animatableSlot = pb.h()
                comp.e0(animatableSlot)
            }
            val animatable = animatableSlot as pb.h
            comp.p(false)
            comp.p(false)
            comp.V(-180606964)
            var wasPlayingSlot = comp.K()
            if (wasPlayingSlot === empty) {
                wasPlayingSlot = f2.w_2.N(true)
                comp.e0(wasPlayingSlot)
            }
            val wasPlaying = wasPlayingSlot as f2.c1_2
            comp.p(false)
            comp.V(-180606834)
            comp.p(false)
            f2.w_2.h(
                arrayOf<Any?>(composition, true, null, 1.0f, Int.MAX_VALUE),
                pb.a_2(true, true, animatable, composition, Int.MAX_VALUE, false, 1.0f, cancellationBehavior, false, wasPlaying, null),
                comp
            )
            comp.p(false)
            val boxModifier = androidx.compose.foundation.layout.c_2.m(s2.n_2.a, size.toFloat())
            val boxPolicy = h1.n_2.e(s2.b_2.g, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, boxModifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, boxPolicy, q3.k_2.g)
            f2.w_2.U(comp, boxLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            f2.w_2.U(comp, boxMaterialized, q3.k_2.d)
            // The progress provider ae.o_2(animatable, 2) is rebuilt only when the animatable
            // object changes; vn.a_2.q then draws currentComposition with it, which is null until
            // loading completes.
            val currentComposition = result.value as com.airbnb.lottie.k_2?
            comp.U(1365519169)
            val animatableChanged = comp.f(animatable)
            var progressSlot = comp.K()
            if (animatableChanged || progressSlot === empty) {
                progressSlot = ae.o_2(animatable, 2)
                comp.e0(progressSlot)
            }
            val progress = progressSlot as n10.a_2
            comp.p(false)
            vn.a_2.q(
                currentComposition, progress, null, false, false, false, null, false, null, null, false, false, null, null, false,
                comp, 8, 0
            )
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.l_2(size, strokeWidth, changed, 0)
        }
    }

    /**
     * Shows a 28f-tall label: the today string when date falls on the current local day, otherwise
     * the date in dd/MM/yyyy. The body is skipped only when both slots, modifier in bits 1 to 3
     * and date in bits 4 to 6, hold their lower markers (0x5b mask equal to 18) and comp.B() is
     * true.
     */
    @JvmStatic
    fun DateLabel(modifier: s2.q_2, date: Long, composer: f2.m_2, changed: Int) {
        val comp = composer as f2.q_2
        comp.W(-1852956055)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x70) == 0) dirty or (if (comp.e(date)) 32 else 16) else dirty) and 0x5b) == 18 && comp.B()) {
            comp.O()
        } else {
            val labelModifier = androidx.compose.foundation.layout.c_2.g(modifier, 28f)
            val boxPolicy = h1.n_2.e(s2.b_2.a, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, labelModifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, boxPolicy, q3.k_2.g)
            f2.w_2.U(comp, boxLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            f2.w_2.U(comp, boxMaterialized, q3.k_2.d)
            comp.U(1158696413)
            // Days are split at local midnight, in the device's time zone.
            val todayMillis = System.currentTimeMillis()
            val label: String
            // Formatters are created on each pass with the default locale, so the digits and the
            // local day boundary follow the device settings at that moment.
            val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // Same day when both fall on the same local calendar day.
            if (dayFormat.format(Date(date)) == dayFormat.format(Date(todayMillis))) {
                label = a0.s_2.f0(comp, R.string.today)
            } else {
                // Older dates go through c1.j1_2.o(date, date, "timeInMillis") before formatting.
                // The day, month and year order is fixed by the pattern, not by the locale.
                val providedInstant = c1.j1_2.o(date, date, "timeInMillis")
                label = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(providedInstant)
            }
            comp.p(false)
            val medium = zf.t.d
            val textSize = com.bumptech.glide.d_2.N(14)
            g4_2.b(
                label, null, zf.w_2.r, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320,
                0, 130994
            )
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = ti.a_2(modifier, date, changed)
        }
    }

    /**
     * Shows the time of date in 24-hour HH:mm with the default locale and time zone, for example
     * 14:05. modifier is fixed to s2.n_2.a, so its slot is only ever filled from comp.f of that
     * constant. The skip test matches DateLabel's.
     */
    @JvmStatic
    fun TimeLabel(date: Long, composer: f2.m_2, changed: Int) {
        val modifier = s2.n_2.a
        val comp = composer as f2.q_2
        comp.W(-1291181112)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x70) == 0) dirty or (if (comp.e(date)) 32 else 16) else dirty) and 0x5b) == 18 && comp.B()) {
            comp.O()
        } else {
            val boxPolicy = h1.n_2.e(s2.b_2.a, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, modifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, boxPolicy, q3.k_2.g)
            f2.w_2.U(comp, boxLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            f2.w_2.U(comp, boxMaterialized, q3.k_2.d)
            val timeDate = Date(date)
            val formattedTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeDate)
            val medium = zf.t.d
            val textSize = com.bumptech.glide.d_2.N(14)
            g4_2.b(
                formattedTime, null, zf.w_2.g, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320,
                0, 130994
            )
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.o_2(changed, 1, date)
        }
    }

    /**
     * Shows a row with the ic_notice icon tinted zf.w_2.m, a 4f gap and the unsupported_message
     * text. Having no parameters, it skips only when changed is 0 and comp.B() holds.
     */
    @JvmStatic
    fun UnsupportedNotice(composer: f2.m_2, changed: Int) {
        val comp = composer as f2.q_2
        comp.W(-1995514008)
        if (changed == 0 && comp.B()) {
            comp.O()
        } else {
            val centerVertically = s2.b_2.Z
            val modifier = s2.n_2.a
            val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, comp, 48)
            val rowKey = comp.P
            val rowLocals = comp.m()
            val rowMaterialized = s2.a_2.d(comp, modifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, rowPolicy, q3.k_2.g)
            f2.w_2.U(comp, rowLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != rowKey) {
                a0.d_2.v(rowKey, comp, rowKey, setKeyHash)
            }
            f2.w_2.U(comp, rowMaterialized, q3.k_2.d)
            val notice = xd.d_2.I(R.drawable.ic_notice, comp, 0)
            val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 24f)
            val tint = zf.w_2.m
            androidx.compose.foundation.p_2.b(
                notice, null, iconModifier, null, null, 0.0f,
                z2.n_2(
                    tint, 5,
                    if (Build.VERSION.SDK_INT >= 29) z2.o_2.a.a(tint, 5)
                    else PorterDuffColorFilter(z2.r0_2.D(tint), z2.r0_2.G(5))
                ), comp, 1573304, 56
            )
            h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.p(modifier, 4f))
            val text = a0.s_2.f0(comp, R.string.unsupported_message)
            val medium = zf.t.d
            val textSize = com.bumptech.glide.d_2.N(16)
            val textColor = z2.w_2.c
            g4_2.b(
                text, null, textColor, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0,
                130994
            )
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.e_2(changed, 20)
        }
    }

    /**
     * Rejects an enqueue when the number of workers with content-URI triggers would exceed
     * configuration.i. It counts the continuation's prerequisites whose trigger list is non-empty
     * and adds the stored rows with such triggers outside states 2, 3 and 5. With a limit of 8, 7
     * stored and 2 new, 9 > 8 throws; with 6 stored the total 8 passes.
     */
    @JvmStatic
    fun checkContentUriTriggerLimit(
        workDatabase: WorkDatabase,
        configuration: ga.b_2,
        continuation: ha.l_2
    ) {
        val queue = a10.r_2.y0(arrayOf(continuation))

        var newEnqueues = 0
        // The loop runs until the queue is empty and adds nothing to it, so a10.t.L0 is what takes
        // each element out.
        while (!queue.isEmpty()) {
            val current = a10.t.L0(queue) as ha.l_2
            val prerequisites = current.f

            var contentUriTriggerPrereqs = 0
            if (prerequisites != null && !prerequisites.isEmpty()) {
                for (prereq in prerequisites) {
                    val hasContentUri =
                        !((prereq as ga.h0_2).b.j.h as Collection<*>).isEmpty()
                    // The incremented counter is compared with 0 to catch wrap-around: past
                    // Int.MAX_VALUE it turns negative, and an ArithmeticException is thrown
                    // instead of a wrong count.
                    if (hasContentUri && ++contentUriTriggerPrereqs < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }

            newEnqueues += contentUriTriggerPrereqs
        }

        // When no prerequisite has content-URI triggers, the method returns before querying, so
        // ordinary enqueues cost no database read.
        if (newEnqueues == 0) return

        val workSpecDao = workDatabase.u()
        val query = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        val sqLiteQuery = o9.q_2.i(0, query)

        var totalCount = 0
        val database: o9.o_2 = workSpecDao.a as WorkDatabase_Impl
        // database.b() runs before the query. The cursor and the prepared query are released in
        // finally even when reading fails, and an empty cursor leaves totalCount at 0.
        database.b()
        val cursor = ha.r_2.X(database, sqLiteQuery)
        try {
            if (cursor.moveToFirst()) {
                totalCount = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            sqLiteQuery.release()
        }

        val contentUriTriggerWorkersLimit = configuration.i
        // totalCount becomes stored plus new, and the message subtracts newEnqueues again to
        // report the stored part on its own.
        totalCount += newEnqueues
        if (totalCount > contentUriTriggerWorkersLimit) {
            throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: $contentUriTriggerWorkersLimit;\nalready enqueued count: ${totalCount - newEnqueues};\ncurrent enqueue operation count: $newEnqueues.\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.")
        }
    }

    /**
     * Composes the product page for the Goods in the view model's g_2 state: an image pager with
     * page dots, name, price block, details, an option row that opens a sheet, delivery details
     * with address selection, and a buy button. Until g_2 holds a Goods, only the option sheet and
     * the loading overlay can appear.
     */
    @JvmStatic
    fun ProductDetailScreen(
        healerId: String,
        type: String,
        title: String?,
        vm: ud.d_2?,
        onDismissRequest: ae.o_2,
        composer: f2.m_2,
        changed: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-1869551925)
        var dirty = if ((changed and 0xe) == 0) {
            (if (comp.f(healerId)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.f(type)) 32 else 16)
        }
        // Slots are healerId at bits 1 to 3, type at 4 to 6, title at 7 to 9, vm at 10 to 12 and
        // onDismissRequest at 13 to 15. vm always gets the lower marker 0x400. The mask 0xb6db
        // keeps bit 0 and both markers of every slot, and 9362 (2 + 16 + 128 + 1024 + 8192) means
        // every slot holds its lower marker.
        val dirtyWithTitle =
            (if ((changed and 0x380) == 0) dirty or (if (comp.f(title)) 256 else 128) else dirty) or 0x400
        var screenViewModel: ud.d_2?
        if (((if ((0xe000 and changed) == 0) dirtyWithTitle or (if (comp.h(onDismissRequest)) 16384 else 8192) else dirtyWithTitle) and 0xb6db) == 9362 && comp.B()) {
            comp.O()
            screenViewModel = vm
        } else {
            comp.Q()
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
                screenViewModel = vm
            } else {
                comp.V(-1614864554)
                // The model comes from LocalViewModelStoreOwner through q20.a_2.a, with the
                // owner's store, extras from o20.a_2.a and the scope from t20.b_2.a. Composing
                // this with no owner present throws IllegalStateException.
                val owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(comp, LocalViewModelStoreOwner.`$stable`)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val extras = o20.a_2.a(owner, comp)
                val resolutionScope = t20.b_2.a(comp)
                val model = q20.a_2.a(
                    ud.d_2::class,
                    owner.viewModelStore, null, extras, null, resolutionScope, null
                )
                comp.p(false)
                screenViewModel = model as ud.d_2?
            }
            comp.q()
            val goodsViewModel = screenViewModel!!
            val scopeSlot = comp.K()
            val empty = f2.l_2.a
            val coroutineScope: c20.c_2 =
                ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
            val scopeContext = comp.k(AndroidCompositionLocals_androidKt.b) as Context
            comp.U(-1250123310)
            var showSheetSlot = comp.K()
            if (showSheetSlot === empty) {
                showSheetSlot = f2.w_2.N(false)
                comp.e0(showSheetSlot)
            }
            val showSheet = showSheetSlot as f2.c1_2
            // canBuy is derived through f2.w_2.E from lj.a_2(goodsViewModel, 19) and created once;
            // it is not keyed on goodsViewModel, so a different model at the same call site keeps
            // the first derivation.
            var canBuySlot = f4.s_2.f(comp, false, -1250121217)
            if (canBuySlot === empty) {
                canBuySlot = f2.w_2.E(lj.a_2(goodsViewModel, 19))
                comp.e0(canBuySlot)
            }
            val canBuy = canBuySlot as f2.d3_2
            comp.p(false)
            // f2.w_2.f is keyed on type alone. sd.c_2 captures the model, title, healerId and
            // type, so a new healerId with an unchanged type passes the same key.
            f2.w_2.f(comp, type, sd.c_2(goodsViewModel, title, healerId, type, null))
            // addressLauncher pairs the androidx.fragment.app.e1_2(10) contract with the callback
            // mi.a_2 over the model; the select-address button below launches it through ed.k_2.
            val addressLauncher = v.c_2.T(androidx.fragment.app.e1_2(10), mi.a_2(goodsViewModel, 23), comp, 0)
            val goodDetails = goodsViewModel.g_2.value as Goods?
            comp.U(-1250090130)
            if (goodDetails != null) {
                val pagerState = k1.n0_2.b(0, lj.a_2(goodDetails, 20), comp, 0, 3)
                val modifier = s2.n_2.a
                val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val boxPolicy = h1.n_2.e(s2.b_2.a, false)
                val boxKey = comp.P
                val boxLocals = comp.m()
                val boxMaterialized = s2.a_2.d(comp, boxModifier)
                val constructor = q3.k_2.b
                comp.Y()
                if (comp.O) {
                    comp.l(constructor)
                } else {
                    comp.h0()
                }
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(comp, boxPolicy, setMeasurePolicy)
                val setLocals = q3.k_2.f
                f2.w_2.U(comp, boxLocals, setLocals)
                val setKeyHash = q3.k_2.i
                if (comp.O || comp.K() != boxKey) {
                    a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(comp, boxMaterialized, setModifier)
                val scrollModifier = androidx.compose.foundation.p_2.m(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    androidx.compose.foundation.p_2.j(comp)
                )
                val verticalArrangement = h1.i_2.c
                val startAlignment = s2.b_2.h0
                val columnPolicy = h1.u_2.a(verticalArrangement, startAlignment, comp, 0)
                val columnKey = comp.P
                val columnLocals = comp.m()
                val columnMaterialized = s2.a_2.d(comp, scrollModifier)
                comp.Y()
                if (comp.O) {
                    comp.l(constructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, columnPolicy, setMeasurePolicy)
                f2.w_2.U(comp, columnLocals, setLocals)
                if (comp.O || comp.K() != columnKey) {
                    a0.d_2.v(columnKey, comp, columnKey, setKeyHash)
                }
                f2.w_2.U(comp, columnMaterialized, setModifier)
                val padding12 = 12f
                i3.c_2.f(
                    pagerState,
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, padding12, 0.0f, 0.0f, 13), 1.0f
                        ), 1.44f, false
                    ), null, null, 0, 0.0f, null, null, false, false,
                    null, null, null, n2.b_2.c(-857123812, comp, ee.g(goodDetails, scopeContext, 3)), comp, 48, 3072, 8188
                )
                val centerHorizontally = s2.b_2.i0
                val indicatorAlign = HorizontalAlignElement(centerHorizontally)
                val padding8 = 8f
                val indicatorModifier = androidx.compose.foundation.layout.a_2.m(
                    h1.b_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.m(indicatorAlign, 0.0f, padding8, 0.0f, 0.0f, 13), 0.7f
                        )
                    ), 0.0f, 0.0f, 0.0f, padding12, 7
                )
                val indicatorArrangement = h1.i_2.e
                val top = s2.b_2.Y
                val indicatorPolicy = h1.l1_2.b(indicatorArrangement, top, comp, 6)
                val indicatorKey = comp.P
                val indicatorLocals = comp.m()
                val indicatorMaterialized = s2.a_2.d(comp, indicatorModifier)
                comp.Y()
                if (comp.O) {
                    comp.l(constructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, indicatorPolicy, setMeasurePolicy)
                f2.w_2.U(comp, indicatorLocals, setLocals)
                if (comp.O || comp.K() != indicatorKey) {
                    a0.d_2.v(indicatorKey, comp, indicatorKey, setKeyHash)
                }
                f2.w_2.U(comp, indicatorMaterialized, setModifier)
                comp.U(-1566562297)
                // Each dot is 6f with 2f horizontal padding. The dot at pagerState.j() uses
                // zf.w_2.b, and the others use z2.w_2.b(zf.w_2.b, 0.4f). For three media entries
                // with j() equal to 1, the order is other, current, other.
                val pageCount = goodDetails.mediaSource.size
                val dots = ArrayList<Any>(pageCount)
                var page = 0
                val rectangle = z2.r0_2.a
                // One dot per media page, the current page fully opaque.
                while (page < pageCount) {
                    if (page == pagerState.j()) {
                        comp.U(1485312261)
                        h1.n_2.a(
                            androidx.compose.foundation.p_2.d(
                                w2.e_2.e(
                                    androidx.compose.foundation.layout.c_2.m(
                                        androidx.compose.foundation.layout.a_2.k(modifier, 2f, 0.0f, 2), 6f
                                    ), n1.f_2.a
                                ), zf.w_2.b, rectangle
                            ), comp, 0
                        )
                        comp.p(false)
                    } else {
                        comp.U(1485685935)
                        h1.n_2.a(
                            androidx.compose.foundation.p_2.d(
                                w2.e_2.e(
                                    androidx.compose.foundation.layout.c_2.m(
                                        androidx.compose.foundation.layout.a_2.k(modifier, 2f, 0.0f, 2), 6f
                                    ), n1.f_2.a
                                ), z2.w_2.b(zf.w_2.b, 0.4f), rectangle
                            ), comp, 0
                        )
                        comp.p(false)
                    }
                    dots.add(z00.t.a)
                    page++
                }
                comp.p(false)
                comp.p(true)
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding8))
                val name = goodDetails.name
                val nameSize = com.bumptech.glide.d_2.N(24)
                val medium = zf.t.d
                val textColor = zf.w_2.g
                val padding16 = 16f
                g4_2.b(
                    name,
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2), 1.0f
                    ), textColor, nameSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368,
                    0, 130992
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding12))
                // The discount block needs a positive discountPercent and a non-null
                // discountedPrice. A 0.0 or null percent, or a missing discounted price, falls to
                // the single price in the else branch. Prices use the credit_count plural with
                // quantity ou.b_2.d(value) and text ou.b_2.b(value).
                if (goodDetails.discountPercent != null && goodDetails.discountPercent!! > 0.0
                    && goodDetails.discountedPrice != null
                ) {
                    comp.U(-1512924697)
                    val priceRowPolicy = h1.l1_2.b(h1.i_2.a, top, comp, 0)
                    val priceRowKey = comp.P
                    val priceRowLocals = comp.m()
                    val priceRowMaterialized = s2.a_2.d(comp, modifier)
                    val priceRowConstructor = q3.k_2.b
                    comp.Y()
                    if (comp.O) {
                        comp.l(priceRowConstructor)
                    } else {
                        comp.h0()
                    }
                    f2.w_2.U(comp, priceRowPolicy, q3.k_2.g)
                    f2.w_2.U(comp, priceRowLocals, q3.k_2.f)
                    val priceRowSetKeyHash = q3.k_2.i
                    if (comp.O || comp.K() != priceRowKey) {
                        a0.d_2.v(priceRowKey, comp, priceRowKey, priceRowSetKeyHash)
                    }
                    f2.w_2.U(comp, priceRowMaterialized, q3.k_2.d)
                    val discountText = wc.d_2.h(ou.b_2.b(goodDetails.discountPercent), "% off")
                    val discountSize = com.bumptech.glide.d_2.N(24)
                    val bold = zf.t.b
                    val accent = zf.w_2.u
                    g4_2.b(
                        discountText, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), accent, discountSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    val discountedPrice = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.discountedPrice),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.discountedPrice)), comp
                    )
                    val discountedSize = com.bumptech.glide.d_2.N(24)
                    val priceColor = zf.w_2.d
                    g4_2.b(
                        discountedPrice, androidx.compose.foundation.layout.a_2.m(modifier, padding12, 0.0f, 0.0f, 0.0f, 14), priceColor, discountedSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    comp.p(true)
                    comp.U(1613798427)
                    val normalPriceBuilder = z3.c_2()
                    normalPriceBuilder.b(a0.s_2.f0(comp, R.string.normal_price) + ": ")
                    comp.U(1613802524)
                    // The style pushed with k4.h.d is popped in finally, so its range is closed
                    // even if building the price text throws; the label appended before it stays
                    // unstyled.
                    val styleIndex = normalPriceBuilder.g(
                        z3.a0_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, k4.h.d,
                            null, 61439
                        )
                    )
                    try {
                        normalPriceBuilder.b(
                            a0.s_2.V(
                                R.plurals.credit_count, ou.b_2.d(goodDetails.price),
                                arrayOf<Any?>(ou.b_2.b(goodDetails.price)), comp
                            )
                        )
                    } finally {
                        normalPriceBuilder.e(styleIndex)
                    }
                    comp.p(false)
                    val normalPrice = normalPriceBuilder.h()
                    comp.p(false)
                    val normalSize = com.bumptech.glide.d_2.N(14)
                    val secondaryColor = zf.w_2.x
                    g4_2.c(
                        normalPrice, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), secondaryColor, normalSize, null,
                        null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, comp, 1576368, 0, 262064
                    )
                    comp.p(false)
                } else {
                    comp.U(-1510950741)
                    val priceText = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.price),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.price)), comp
                    )
                    val priceSize = com.bumptech.glide.d_2.N(24)
                    val bold = zf.t.b
                    val priceColor = zf.w_2.d
                    g4_2.b(
                        priceText, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), priceColor, priceSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    comp.p(false)
                }
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding16))
                val detailsTitle = a0.s_2.f0(comp, R.string.product_details)
                val detailsSize = com.bumptech.glide.d_2.N(16)
                val detailsWeight = zf.t.b
                val detailsColor = zf.w_2.x
                g4_2.b(
                    detailsTitle, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), detailsColor, detailsSize, null, null,
                    detailsWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding8))
                val intro = goodDetails.intro
                val introSize = com.bumptech.glide.d_2.N(16)
                val introColor = z2.w_2.b(detailsColor, 0.9f)
                w1.a_2.a(
                    intro, androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2), null, null, 0L, null, false,
                    introColor, introSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, null, null, false, null, null, null,
                    comp, 113246256, 48, 0, 33551996
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding16))
                val inStock = a0.s_2.f0(comp, R.string.in_stock)
                val inStockSize = com.bumptech.glide.d_2.N(16)
                val padding28 = 28f
                g4_2.b(
                    inStock, androidx.compose.foundation.layout.a_2.m(modifier, padding28, 0.0f, 0.0f, 0.0f, 14), textColor, inStockSize, null, null,
                    medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding8))
                val optionModifier = androidx.compose.foundation.p_2.d(
                    w2.e_2.e(
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2), 1.0f
                            ), 40f, 0.0f, 2
                        ), n1.f_2.a
                    ), zf.w_2.f, rectangle
                )
                // isLoggedIn is goodsViewModel.h.i() > 0. It is passed to the g0_2.c modifier
                // together with onOptionClick, which wraps showSheet through ri.c_2(showSheet, 5).
                val isLoggedIn = goodsViewModel.h.i() > 0
                comp.U(1613894718)
                var openSheetSlot = comp.K()
                if (openSheetSlot === empty) {
                    openSheetSlot = ri.c_2(showSheet, 5)
                    comp.e0(openSheetSlot)
                }
                val onOptionClick = openSheetSlot as n10.a_2
                comp.s()
                val clickableModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.g0_2.c(6, null, onOptionClick, optionModifier, isLoggedIn),
                    padding16, 0.0f, padding12, 0.0f, 10
                )
                val centerVertically = s2.b_2.Z
                val horizontalStart = h1.i_2.a
                val optionRowPolicy = h1.l1_2.b(horizontalStart, centerVertically, comp, 48)
                val optionRowKey = f2.w_2.F(comp)
                val optionRowLocals = comp.x()
                val optionRowMaterialized = s2.a_2.d(comp, clickableModifier)
                val optionRowConstructor = q3.k_2.a()
                comp.Y()
                if (comp.A()) {
                    comp.l(optionRowConstructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, optionRowPolicy, q3.k_2.c())
                f2.w_2.U(comp, optionRowLocals, q3.k_2.e())
                val optionRowSetKeyHash = q3.k_2.b()
                if (comp.A() || comp.K() != optionRowKey) {
                    a0.d_2.v(optionRowKey, comp, optionRowKey, optionRowSetKeyHash)
                }
                f2.w_2.U(comp, optionRowMaterialized, q3.k_2.d())
                val optionTextModifier = androidx.compose.foundation.layout.a_2.m(
                    h1.n1_2.b(
                        h1.o1_2.b,
                        androidx.compose.foundation.layout.c_2.f(modifier), 1.0f
                    ), padding12, 0.0f, 0.0f, 0.0f, 14
                )
                val optionColumnPolicy = h1.u_2.a(h1.i_2.c, startAlignment, comp, 0)
                val optionColumnKey = f2.w_2.F(comp)
                val optionColumnLocals = comp.x()
                val optionColumnMaterialized = s2.a_2.d(comp, optionTextModifier)
                val optionColumnConstructor = q3.k_2.a()
                comp.Y()
                if (comp.A()) {
                    comp.l(optionColumnConstructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, optionColumnPolicy, q3.k_2.c())
                f2.w_2.U(comp, optionColumnLocals, q3.k_2.e())
                val optionColumnSetKeyHash = q3.k_2.b()
                if (comp.A() || comp.K() != optionColumnKey) {
                    a0.d_2.v(optionColumnKey, comp, optionColumnKey, optionColumnSetKeyHash)
                }
                f2.w_2.U(comp, optionColumnMaterialized, q3.k_2.d())
                // The amount line reads goodsViewModel.i.i() on every pass, so it shows the count
                // the model holds at that moment.
                val amountText = a0.s_2.f0(comp, R.string.amount) + ": " + goodsViewModel.i.i()
                val amountSize = com.bumptech.glide.d_2.N(16)
                val amountLineHeight = com.bumptech.glide.d_2.N(16)
                g4_2.b(
                    amountText, null, zf.w_2.d(), amountSize, null, null, zf.t.a(), 0L, null, null, amountLineHeight, 0, false, 0, 0, null, null,
                    comp, 1576320, 6, 129970
                )
                val optionHint = a0.s_2.f0(comp, R.string.select_the_option)
                val hintSize = com.bumptech.glide.d_2.N(12)
                val hintLineHeight = com.bumptech.glide.d_2.N(12)
                g4_2.b(
                    optionHint, null, zf.w_2.b(), hintSize, null, null, zf.t.a(), 0L, null, null, hintLineHeight, 0, false, 0, 0, null, null,
                    comp, 1576320, 6, 129970
                )
                comp.r()
                // The arrow icon is built once and cached for later use.
                var arrowIcon = w2.l_2.a
                if (arrowIcon == null) {
                    // The vector is named "Rounded.KeyboardArrowUp" and passes 24.0f for all four
                    // size arguments. The path commands run in order, h() closes the path, and it
                    // is added with the z2.w_2.b fill. w2.l_2.a is static, so every later call
                    // reuses this one instance.
                    val iconBuilder = e3.e_2("Rounded.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = z2.y0_2(z2.w_2.b)
                    val path = e3.g(0)
                    path.p(8.12f, 14.71f)
                    path.n(12.0f, 10.83f)
                    path.o(3.88f, 3.88f)
                    path.j(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                    path.j(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    path.n(12.7f, 8.71f)
                    path.j(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    path.n(6.7f, 13.3f)
                    path.j(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                    path.j(0.39f, 0.38f, 1.03f, 0.39f, 1.42f, 0.0f)
                    path.h()
                    e3.e_2.a(iconBuilder, path.a, fill)
                    arrowIcon = iconBuilder.b()
                    w2.l_2.a = arrowIcon
                }
                val arrowColor = zf.w_2.d()
                b2.c0_2.a(arrowIcon!!, null, androidx.compose.foundation.layout.c_2.m(modifier, 18f), arrowColor, comp, 3504)
                comp.r()
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding16))
                val deliveryTitle = a0.s_2.f0(comp, R.string.delivery_information)
                val deliveryTitleSize = com.bumptech.glide.d_2.N(16)
                val deliveryTitleWeight = zf.t.a()
                val deliveryTitleColor = zf.w_2.b()
                g4_2.b(
                    deliveryTitle, androidx.compose.foundation.layout.a_2.m(modifier, padding28, 0.0f, 0.0f, 0.0f, 14), deliveryTitleColor, deliveryTitleSize, null, null,
                    deliveryTitleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                val address = goodsViewModel.j.value as EditAddressRequest?
                comp.U(1613956092)
                // The address card appears only once goodsViewModel.j holds an EditAddressRequest,
                // while the select-address button below is shown either way.
                if (address != null) {
                    AddressDetails(address, comp, 0)
                }
                comp.s()
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding16))
                val addressButtonModifier = androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2)
                )
                val buttonHeight = 48f
                w10.c_2.c(
                    androidx.compose.foundation.layout.c_2.g(addressButtonModifier, buttonHeight), a0.s_2.f0(comp, R.string.select_address),
                    zf.w_2.c(), null, null, ed.k_2(addressLauncher, 2), comp, 390, 24
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding16))
                val deliveryFee: String
                // A positive fee shows as a credit plural, and zero or a negative fee shows the
                // free2 string. For deliveryFee 5.0 the line reads the delivery_fee text, ": ",
                // then the plural built for 5.0.
                if (goodDetails.deliveryFee > 0.0) {
                    comp.U(-1506306910)
                    deliveryFee = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.deliveryFee),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.deliveryFee)), comp
                    )
                    comp.s()
                } else {
                    comp.U(-1506065265)
                    deliveryFee = a0.s_2.f0(comp, R.string.free2)
                    comp.s()
                }
                val deliveryFeeText = a0.d_2.m(a0.s_2.f0(comp, R.string.delivery_fee), ": ", deliveryFee)
                val feeSize = com.bumptech.glide.d_2.N(16)
                val feeWeight = zf.t.b()
                val feeColor = zf.w_2.d()
                g4_2.b(
                    deliveryFeeText, androidx.compose.foundation.layout.a_2.m(modifier, padding28, 0.0f, 0.0f, 0.0f, 14), feeColor, feeSize, null, null,
                    feeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding8))
                val deliveryTimeModifier = androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14)
                val deliveryTimePolicy = h1.l1_2.b(horizontalStart, centerVertically, comp, 48)
                val deliveryTimeKey = f2.w_2.F(comp)
                val deliveryTimeLocals = comp.x()
                val deliveryTimeMaterialized = s2.a_2.d(comp, deliveryTimeModifier)
                val deliveryTimeConstructor = q3.k_2.a()
                comp.Y()
                if (comp.A()) {
                    comp.l(deliveryTimeConstructor)
                } else {
                    comp.h0()
                }
                f2.w_2.U(comp, deliveryTimePolicy, q3.k_2.c())
                f2.w_2.U(comp, deliveryTimeLocals, q3.k_2.e())
                val deliveryTimeSetKeyHash = q3.k_2.b()
                if (comp.A() || comp.K() != deliveryTimeKey) {
                    a0.d_2.v(deliveryTimeKey, comp, deliveryTimeKey, deliveryTimeSetKeyHash)
                }
                f2.w_2.U(comp, deliveryTimeMaterialized, q3.k_2.d())
                androidx.compose.foundation.p_2.b(
                    xd.d_2.I(R.drawable.ic_delivery_cart, comp, 0), null,
                    androidx.compose.foundation.layout.c_2.m(modifier, 24f), null, null, 0.0f, null, comp, 440, 120
                )
                val deliveryTime = a0.s_2.f0(comp, R.string.delivery_time)
                val deliveryTimeSize = com.bumptech.glide.d_2.N(16)
                val deliveryTimeWeight = zf.t.a()
                g4_2.b(
                    deliveryTime, null, zf.w_2.b(), deliveryTimeSize, null, null, deliveryTimeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp,
                    1576320, 0, 130994
                )
                comp.r()
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding8))
                val deliveryFeeTips = goodDetails.deliveryFeeTips
                val tipsSize = com.bumptech.glide.d_2.N(16)
                val tipsWeight = zf.t.a()
                val tipsColor = zf.w_2.b()
                g4_2.b(
                    deliveryFeeTips, androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2), tipsColor, tipsSize, null, null,
                    tipsWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                b2.l0_2.a(
                    androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.i(modifier, padding16)), 1f,
                    zf.w_2.d(), comp, 438, 0
                )
                val buyButtonModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2)
                    ), buttonHeight
                )
                // The buy button's enabled flag is canBuy's current value. Its click handler
                // hg.g0_2 captures the model, Context, goods, canBuy, the coroutine scope and
                // onDismissRequest.
                val buyEnabled = canBuy.value as Boolean
                w10.c_2.d(
                    buyButtonModifier, a0.s_2.f0(comp, R.string.buy_now), null, null, buyEnabled, false, false, 0L, 0L,
                    hg.g0_2(goodsViewModel, scopeContext, goodDetails, canBuy, coroutineScope, onDismissRequest, 5), comp, 196614, 460
                )
                h1.b_2.b(
                    comp,
                    androidx.compose.foundation.layout.a_2.m(h1.b_2.g(modifier), 0.0f, 0.0f, 0.0f, padding12, 7)
                )
                comp.r()
                comp.r()
            }
            comp.s()
            comp.U(-1249602033)
            // The option sheet depends only on showSheet and the model, so it can open even while
            // g_2 is null. Its dismiss handler ng.e_2 receives the scope, the sheet state and
            // showSheet.
            if (showSheet.value as Boolean) {
                val sheetState = b2.t1_2.f(true, comp, 6, 2)
                b2.t1_2.a(
                    ng.e_2(coroutineScope, sheetState, showSheet, 2), null, sheetState, 0.0f, null, zf.w_2.a(), 0L, 0.0f, 0L,
                    sd.b_2.a, null, null, n2.b_2.c(-1568132397, comp, gc.i_2(7, goodsViewModel, coroutineScope, sheetState, showSheet)), comp,
                    805502976, 384, 3546
                )
            }
            comp.s()
            // The loading overlay w2.a_2.c is composed last, whenever goodsViewModel.f is true,
            // whether or not g_2 holds a Goods.
            if (goodsViewModel.f.value as Boolean) {
                w2.a_2.c(comp, 0)
            }
        }
        val scope = comp.t()
        if (scope != null) {
            // The object holding all five arguments and changed is handed to scope.f, and it
            // captures the resolved screenViewModel, not the vm argument.
            scope.f(gc.a_2(healerId, type, title, screenViewModel, onDismissRequest, changed, 3))
        }
    }

    /**
     * Turns path strings into Uri objects. A path that neither com.google.firebase.b_2.O nor W
     * accepts becomes a file Uri, and the others are parsed as Uri strings. An empty input returns
     * an empty list at once. If building or converting throws, the message is logged through
     * dc.i_2.g when present and every path comes back as a File.
     */
    @JvmStatic
    fun toUriList(list: ArrayList<String>): ArrayList<Any?> {
        val list1 = ArrayList<Any?>()
        for (str in list) {
            val uri: Uri
            if (!com.google.firebase.b_2.O(str) && !com.google.firebase.b_2.W(str)) {
                uri = Uri.fromFile(
                    File(str)
                )
            } else {
                uri = Uri.parse(str)
            }
            list1.add(uri)
        }

        if (list1.isEmpty()) {
            val list12 = ArrayList<Any?>(a10.s_2.C0(list))
            for (str in list) {
                list12.add(File(str))
            }
            return list12
        }
        try {
            val app = com.google.firebase.b_2.D()

            val c2: com.google.android.material.datepicker.c_2 =
                com.google.android.material.datepicker.c_2()

            c2.a = 100
            c2.b = app
            c2.f = ArrayList<Any?>()
            c2.d(list1)
            c2.a = 100
            c2.e = vk.k_2(0)
            c2.c = vk.k_2(1)
            val f: t30.f_2 = c2.b()
            val list12 = ArrayList<Any?>()
            // Each source is converted by f.a with the Context stored in c2.b and then removed
            // from f.r, so f.r ends empty. t30.c_2.a() runs in finally after every conversion, and
            // a failing conversion's exception reaches the outer catch.
            val objectsIterator = f.r.iterator()
            while (objectsIterator.hasNext()) {
                val source = objectsIterator.next() as t30.c_2
                var value: Any? = source
                val context = c2.b as Context
                try {
                    value =
                        f.a(context, source)
                } finally {
                    t30.c_2.a()
                }
                list12.add(value)
                objectsIterator.remove()
            }

            return list12
        } catch (e: java.lang.Exception) {
            val message = e.message
            if (message != null) {
                dc.i_2.g(message)
            }
            val list2 = ArrayList<Any?>(a10.s_2.C0(list))
            for (str in list) {
                list2.add(File(str))
            }
            return list2
        }
    }

    /**
     * Renders the address as a padded card, with bold labels at 16f start padding and medium
     * values: name, an optional CPF pair, telephone, the address lines, then a row with state and
     * CEP. The CPF pair appears only for a non-null, non-empty cpf. The body is skipped when
     * request's slot holds the lower marker, bits 0 and 3 are clear, and comp.B() holds.
     */
    @JvmStatic
    fun AddressDetails(request: EditAddressRequest, composer: f2.m_2, changed: Int) {
        val comp = composer as f2.q_2
        comp.W(-1318493930)
        if (((if ((changed and 0xe) == 0) (if (comp.f(request)) 4 else 2) or changed else changed) and 0xb) == 2 && comp.B()) {
            comp.O()
        } else {
            val modifier = s2.n_2.a
            val padding16 = 16f
            val cardModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.p_2.d(
                    w2.e_2.e(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.k(modifier, padding16, 0.0f, 2), 1.0f
                        ), zf.k_2.f
                    ), zf.w_2.i, z2.r0_2.a
                ), 12f
            )
            val columnPolicy = h1.u_2.a(h1.i_2.c, s2.b_2.h0, comp, 0)
            val columnKey = comp.P
            val columnLocals = comp.m()
            val columnMaterialized = s2.a_2.d(comp, cardModifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            val setMeasurePolicy = q3.k_2.g
            f2.w_2.U(comp, columnPolicy, setMeasurePolicy)
            val setLocals = q3.k_2.f
            f2.w_2.U(comp, columnLocals, setLocals)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != columnKey) {
                a0.d_2.v(columnKey, comp, columnKey, setKeyHash)
            }
            val setModifier = q3.k_2.d
            f2.w_2.U(comp, columnMaterialized, setModifier)
            val nameLabel = a0.s_2.f0(comp, R.string.name)
            val nameLabelSize = com.bumptech.glide.d_2.N(16)
            val bold = zf.t.b
            val labelColor = zf.w_2.x
            g4_2.b(
                nameLabel, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), labelColor, nameLabelSize, null, null, bold, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            val name = request.name
            val nameSize = com.bumptech.glide.d_2.N(16)
            val medium = zf.t.d
            val valueColor = zf.w_2.g
            g4_2.b(
                name, null, valueColor, nameSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0,
                130994
            )
            comp.U(1977957642)
            val cpf = request.cpf
            if (cpf != null && cpf.length != 0) {
                h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
                val cpfLabel = a0.s_2.f0(comp, R.string.cpf)
                val cpfLabelSize = com.bumptech.glide.d_2.N(16)
                g4_2.b(
                    cpfLabel, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), labelColor, cpfLabelSize, null, null,
                    bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                g4_2.b(
                    request.cpf, null, valueColor, com.bumptech.glide.d_2.N(16), null, null, medium, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, comp, 1576320, 0, 130994
                )
            }
            comp.p(false)
            val padding4 = 4f
            h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding4))
            val telephoneLabel = a0.s_2.f0(comp, R.string.telephone)
            val telephoneLabelSize = com.bumptech.glide.d_2.N(16)
            g4_2.b(
                telephoneLabel, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), labelColor, telephoneLabelSize, null, null, bold,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            g4_2.b(
                request.telephone, null, valueColor, com.bumptech.glide.d_2.N(16), null, null, medium, 0L, null, null, 0L,
                0, false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            h1.b_2.b(comp, androidx.compose.foundation.layout.c_2.g(modifier, padding4))
            val addressLabel = a0.s_2.f0(comp, R.string.address)
            val addressLabelSize = com.bumptech.glide.d_2.N(16)
            g4_2.b(
                addressLabel, androidx.compose.foundation.layout.a_2.m(modifier, padding16, 0.0f, 0.0f, 0.0f, 14), labelColor, addressLabelSize, null, null, bold,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            g4_2.b(
                request.street, null, valueColor, com.bumptech.glide.d_2.N(16), null, null, medium, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            g4_2.b(
                request.streetNot, null, valueColor, com.bumptech.glide.d_2.N(16), null, null, medium, 0L, null, null, 0L,
                0, false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            g4_2.b(
                request.city, null, valueColor, com.bumptech.glide.d_2.N(16), null, null, medium, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val rowPolicy = h1.l1_2.b(h1.i_2.a, s2.b_2.Y, comp, 0)
            val rowKey = comp.P
            val rowLocals = comp.m()
            val rowMaterialized = s2.a_2.d(comp, rowModifier)
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, rowPolicy, setMeasurePolicy)
            f2.w_2.U(comp, rowLocals, setLocals)
            if (comp.O || comp.K() != rowKey) {
                a0.d_2.v(rowKey, comp, rowKey, setKeyHash)
            }
            f2.w_2.U(comp, rowMaterialized, setModifier)
            val rowScope = h1.o1_2.b
            val state = request.state
            val stateSize = com.bumptech.glide.d_2.N(16)
            // state and cep get the same rowScope.d(..., 1.0f, true) modifier, so both are handled
            // alike within the row.
            g4_2.b(
                state, rowScope.d(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 1.0f, true), valueColor, stateSize, null, null, medium,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0, 130992
            )
            val cep = request.cep
            val cepSize = com.bumptech.glide.d_2.N(16)
            g4_2.b(
                cep, rowScope.d(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 1.0f, true), valueColor, cepSize, null, null, medium,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0, 130992
            )
            comp.p(true)
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.u_2(changed, 20, request)
        }
    }

    /**
     * Wraps content in a box whose modifier d2.j_2.d links refreshing, the refresh state, enabled
     * and onRefresh, then draws content with the indicator after it. Bit 4 of defaults makes
     * modifier s2.n_2.a, and bit 8 makes enabled true.
     */
    @JvmStatic
    fun PullRefreshContainer(
        refreshing: Boolean,
        onRefresh: n10.a_2,
        modifier: s2.q_2?,
        enabled: Boolean,
        state: d2.s_2?,
        contentAlignment: s2.d_2?,
        indicator: n10.o_2?,
        content: n2.a_2,
        composer: f2.m_2,
        changed: Int,
        defaults: Int
    ) {
        val comp = composer as f2.q_2
        comp.W(-1477531753)
        var dirty = if ((changed and 0xe) == 0) {
            (if (comp.g(refreshing)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.h(onRefresh)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.f(modifier)) 256 else 128)
        }
        val enabledDefault = defaults and 8
        var isEnabled = enabled
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (comp.g(enabled)) 2048 else 1024)
        }
        // State gets the lower marker 0x2000, contentAlignment and indicator both markers through
        // 0x1b0000, and content's slot comes from comp.h. The skip test needs 0x16db6db and dirty
        // to equal 4793490 (0x492492), the lower marker in all eight slots.
        var fullDirty = (if ((0xe000 and changed) == 0) dirty or 0x2000 else dirty) or 0x1b0000
        if ((0x1c00000 and changed) == 0) {
            fullDirty = fullDirty or (if (comp.h(content)) 8388608 else 4194304)
        }
        var currentAlignment: s2.d_2?
        var currentIndicator: n10.o_2?
        var currentState: d2.s_2?
        if ((0x16db6db and fullDirty) == 4793490 && comp.B()) {
            comp.O()
            currentAlignment = contentAlignment
            currentIndicator = indicator
            currentState = state
        } else {
            comp.Q()
            val finalDirty: Int
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
                currentState = state
                currentAlignment = contentAlignment
                finalDirty = fullDirty and 0xe000.inv()
                currentIndicator = indicator
            } else {
                currentModifier = if (modifierDefault != 0) s2.n_2.a else currentModifier
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // Outside the bit-0 path this branch builds its own d2.u_2 through
                // com.bumptech.glide.f_2.P, sets the alignment to s2.b_2.a and builds the
                // indicator ag.g over that state and refreshing.
                val refreshState = com.bumptech.glide.f_2.P(arrayOf<Any>(), d2.u_2.b, d2.i_2.a, comp, 3072, 4) as d2.u_2
                val topStart = s2.b_2.a
                currentIndicator = n2.b_2.c(-2078339215, comp, ag.g(0, refreshState, refreshing))
                finalDirty = fullDirty and 0xe000.inv()
                currentState = refreshState
                currentAlignment = topStart
            }
            comp.q()
            val containerModifier = d2.j_2.d(currentModifier, refreshing, currentState, isEnabled, onRefresh, 8)
            val boxPolicy = h1.n_2.e(currentAlignment, false)
            val boxKey = comp.P
            val boxLocals = comp.m()
            val boxMaterialized = s2.a_2.d(comp, containerModifier)
            val constructor = q3.k_2.b
            comp.Y()
            if (comp.O) {
                comp.l(constructor)
            } else {
                comp.h0()
            }
            f2.w_2.U(comp, boxPolicy, q3.k_2.g)
            f2.w_2.U(comp, boxLocals, q3.k_2.f)
            val setKeyHash = q3.k_2.i
            if (comp.O || comp.K() != boxKey) {
                a0.d_2.v(boxKey, comp, boxKey, setKeyHash)
            }
            f2.w_2.U(comp, boxMaterialized, q3.k_2.d)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // content is drawn before the indicator, so the indicator lies over it. content's
            // flags come from bits 22 to 24 of finalDirty moved to 4 to 6, and the indicator's
            // from bits 19 to 21.
            content.invoke(boxScope, comp, ((finalDirty shr 18) and 0x70) or 6)
            currentIndicator!!.invoke(boxScope, comp, ((finalDirty shr 15) and 0x70) or 6)
            comp.p(true)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = ag.f_2(
                refreshing, onRefresh, currentModifier, isEnabled, currentState, currentAlignment, currentIndicator, content,
                changed, defaults
            )
        }
    }

    /**
     * Only 4 has no explicit case. It, negative values and values above 6 all map to CENTER, so an
     * unexpected value never throws.
     */
    @JvmStatic
    fun toScaleType(value: Int): ImageView.ScaleType {
        return when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    /**
     * From API 29 the mode is mapped by n5.c_2.a and the filter built by n5.a_2.a. Earlier levels
     * get a PorterDuff.Mode from o10.b_2.F for a PorterDuffColorFilter. A mode with no mapping on
     * the running level yields null instead of a filter.
     */
    @JvmStatic
    fun createColorFilter(
        color: Int,
        mode: n5.b_2?
    ): ColorFilter? {
        if (Build.VERSION.SDK_INT >= 29) {
            val blendMode = n5.c_2.a(mode) ?: return null
            return n5.a_2.a(color, blendMode)
        } else {
            val porterDuffMode = o10.b_2.F(mode)
            if (porterDuffMode == null) return null
            return PorterDuffColorFilter(color, porterDuffMode)
        }
    }

    /**
     * Takes the same arguments and marker handling as CircularLoader, but with a default size of
     * 50. It resolves the defaults and forwards to CircularLoader with defaults 0, so the values
     * chosen here are final.
     */
    @JvmStatic
    fun DefaultLoadingIndicator(size: Int, strokeWidth: Int, color: Long, composer: f2.m_2, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as f2.q_2
        comp.W(1592516480)
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.d(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            val strokeBits = if ((defaults and 2) == 0 && comp.d(strokeWidth)) 32 else 16
            dirty = dirty or strokeBits
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.e(color)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && comp.B()) {
            comp.O()
        } else {
            comp.Q()
            if ((changed and 1) != 0 && !comp.z()) {
                comp.O()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (sizeDefault != 0) {
                    size = 50
                }
                if ((defaults and 2) != 0) {
                    strokeWidth = o10.b_2.P(size / 20.0f)
                    if (strokeWidth < 1) {
                        strokeWidth = 1
                    }
                    dirty = dirty and 0x70.inv()
                }
                if (colorDefault != 0) {
                    color = zf.w_2.b
                }
            }
            comp.q()
            // dirty and 0x3fe keeps the three slots in bits 1 to 9 and drops bit 0, so
            // CircularLoader's bit-0 branch is not taken and the forwarded values are used as
            // given.
            CircularLoader(size, strokeWidth, color, comp, dirty and 0x3fe, 0)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.j_2(size, strokeWidth, changed, defaults, 1, color)
        }
    }

    /**
     * Defaults are size 24, stroke width 1 and color zf.w_2.b. With the default size
     * CircularLoader draws the ring. Unlike DefaultLoadingIndicator, the stroke default is fixed
     * at 1 rather than derived from size, and a defaulted stroke gets both markers (0x30).
     */
    @JvmStatic
    fun MediumLoadingIndicator(size: Int, strokeWidth: Int, color: Long, composer: f2.m_2, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as f2.q_2
        comp.W(-1860306346)
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.d(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val strokeDefault = defaults and 2
        if (strokeDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.d(strokeWidth)) 32 else 16)
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.e(color)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && comp.B()) {
            comp.O()
        } else {
            if (sizeDefault != 0) {
                size = 24
            }
            if (strokeDefault != 0) {
                strokeWidth = 1
            }
            color = if (colorDefault != 0) zf.w_2.b else color
            CircularLoader(size, strokeWidth, color, comp, dirty and 0x3fe, 0)
        }
        val scope = comp.t()
        if (scope != null) {
            scope.d = bg.j_2(size, strokeWidth, changed, defaults, 2, color)
        }
    }
}
