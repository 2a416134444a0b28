package app.compose.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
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
import androidx.compose.material3.CircularProgressIndicator
import app.draw.g2_2
import androidx.compose.material3.Text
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
     * A dimension of type hb.a_2 gives its own value. Any other dimension gives Int.MIN_VALUE for
     * the first constant of scale and Int.MAX_VALUE for the second, and a third constant throws.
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
     * Builds "(a,b,c,d,e)" in the same field order the po.l_2 constructor takes, with each field
     * formatted by its own helper.
     */
    @JvmStatic
    fun toTransformString(transform: po.l_2): String = "(" + po.j_2.d(transform.a) + "," + f00.a_2.S(transform.b) + "," + transform.c + "," + po.n_2.c(transform.d) + "," + po.n_2.c(
            transform.e
        ) + ")"

    /**
     * Maps the JSSE protocol names. The match is exact and case-sensitive, so "tlsv1.2" or an
     * unlisted name throws IllegalArgumentException.
     */
    @JvmStatic
    fun forJavaName(javaName: String): okhttp3.TlsVersion {
        val tlsVersion: okhttp3.TlsVersion = when (javaName) {
            "SSLv3" -> okhttp3.TlsVersion.SSL_3_0
            "TLSv1" -> okhttp3.TlsVersion.TLS_1_0
            "TLSv1.1" -> okhttp3.TlsVersion.TLS_1_1
            "TLSv1.2" -> okhttp3.TlsVersion.TLS_1_2
            "TLSv1.3" -> okhttp3.TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        return tlsVersion
    }

    /**
     * Returns a holder for these layout inputs. It reuses the caller's cached holder, then the
     * last one created here, and only then builds a new one.
     */
    @JvmStatic
    fun cacheLayoutResult(
        cached: r1.b_2?,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        fontFamily: androidx.compose.ui.text.TextStyle,
        density: androidx.compose.ui.unit.Density,
        fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver
    ): r1.b_2 {
        // Layout direction and font family resolver are compared by identity, the font family by
        // equality, and the density by exact float equality.
        if (cached != null && layoutDirection === (cached.c as androidx.compose.ui.unit.LayoutDirection) && fontFamily == (cached.d as androidx.compose.ui.text.TextStyle) && density.getDensity() == (cached.f as q4.c_2).a && fontFamilyResolver === (cached.g as androidx.compose.ui.text.font.FontFamily.Resolver)) {
            return cached
        }

        // r1.b_2.h holds the most recent holder built by this method and is shared by every
        // caller.
        val existingLayout = r1.b_2.h
        if (existingLayout != null && layoutDirection === (existingLayout.c as androidx.compose.ui.unit.LayoutDirection) && fontFamily == (existingLayout.d as androidx.compose.ui.text.TextStyle) && density.getDensity() == (existingLayout.f as q4.c_2).a && fontFamilyResolver === (existingLayout.g as androidx.compose.ui.text.font.FontFamily.Resolver)) {
            return existingLayout
        }

        val fontFamilyResolverFast: androidx.compose.ui.text.TextStyle = vp.a_2.r(fontFamily, layoutDirection)

        val scaledDensity =
            q4.c_2(density.getDensity(), density.Z())

        val newLayout =
            r1.b_2(layoutDirection, fontFamilyResolverFast, scaledDensity, fontFamilyResolver)
        // Each new holder replaces the shared one, so callers alternating between two
        // configurations rebuild on every switch.
        r1.b_2.h = newLayout
        return newLayout

    }

    /**
     * Prefers loading the list by resource id through l5.h and falls back to the TypedArray's own
     * reading.
     */
    @JvmStatic
    fun getColorStateList(
        context: Context,
        array: TypedArray,
        index: Int
    ): ColorStateList? {
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            // A zero id means the value is given inline, such as a literal color, which only the
            // TypedArray can read.
            if (resourceId != 0) {
                val value: ColorStateList? = l5.h.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        // This path is also used when l5.h returns null for the id. It returns null when the index
        // has no value.
        return array.getColorStateList(index)
    }

    /**
     * Uses the same lookup order as getColorStateList, for attributes wrapped in gd.d_2, with
     * attributes.F as the fallback.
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
     * Reads ints as two corners, (0, 1) and (2, 3), and needs at least four elements. For example,
     * [10, 20, 110, 70] gives width 100 and height 50, so 50. Swapped corners give a negative
     * result.
     */
    @JvmStatic
    fun getMinDimension(ints: IntArray): Int {
        val width = ints[2] - ints[0]
        val height = ints[3] - ints[1]
        return Math.min(width, height)
    }

    /**
     * Works like TypedArray.getDimensionPixelSize, but also accepts a value that points at a theme
     * attribute.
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
            val themeArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
            val dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue)
            // The theme array is recycled before returning, as TypedArray requires, and before the
            // value is handed back.
            themeArray.recycle()
            return dimensionPixelSize
        }

        return array.getDimensionPixelSize(index, defaultValue)
    }

    /**
     * Uses the same preference for the resource id as getColorStateList, loading through xd.d_2.t
     * before falling back to the TypedArray.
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
     * Reads the platform emoji consistency set by reflection. It returns an empty set whenever
     * that set is unavailable or not in the expected shape.
     */
    @JvmStatic
    fun loadEmojiConsistencySet(): Set<*> {
        return try {
            // On platforms without this class the lookup throws, and the catch below returns an
            // empty set.
            val consistencyClass = Class.forName("android.text.EmojiConsistency")
            val method = consistencyClass.getMethod("getEmojiConsistencySet")
            // A null result from the static call is treated like a missing class.
            val result = method.invoke(null) ?: return Collections.emptySet<Any>()
            val set = result as Set<*>
            // Only a set made up entirely of code point arrays is usable.
            for (entry in set) {
                if (entry !is IntArray) {
                    return Collections.emptySet<Any>()
                }
            }
            set
        } catch (t: Throwable) {
            // Any failure, including a ClassCastException when the result is not a Set, ends in an
            // empty set.
            Collections.emptySet<Any>()
        }
    }

    /**
     * Opens this app's page in system settings. Any result comes back to the activity under
     * requestCode.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The data URI takes the form package:<package name>, built from the activity's own
            // package.
            val packageUri = Uri.fromParts("package", activity.getPackageName(), null as String?)
            settingsIntent.setData(packageUri)
            activity.startActivityForResult(settingsIntent, requestCode)
        } catch (e: Exception) {
            // A failure to start the screen, such as no matching activity, is printed and
            // otherwise ignored.
            e.printStackTrace()
        }
    }

    /**
     * Returns the 5-bit field starting at bit shift, always in 0..31, because the mask also drops
     * sign bits. For example, 928 (0x3A0) shifted by 5 gives 29.
     */
    @JvmStatic
    fun extractBits(value: Int, shift: Int): Int {
        val bits = value shr shift and 0x1f
        return bits
    }

    /**
     * Exactly 1.3 already counts as large.
     */
    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
        return context.getResources().getConfiguration().fontScale >= 1.3f
    }

    /**
     * Values that are already wrapped come back unchanged, so wrapping twice has no further
     * effect.
     */
    @JvmStatic
    fun wrapSerializable(value: rq.j_2): rq.j_2 {
        if (value is rq.l_2 || value is rq.k_2) {
            return value
        }
        // Serializable values are held in rq.k_2. Everything else is stored in field a of a new
        // rq.l_2.
        if (value is Serializable) {
            return rq.k_2(value)
        }
        val l = rq.l_2()
        l.a = value
        return l
    }

    /**
     * Returns null instead of throwing when the URI cannot be opened. A returned stream is the
     * caller's to close.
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
     * Returns null when m4.a_2.d is false or params.a.e() is null. Otherwise it builds from
     * params.a, params.b and params.c in that order.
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
     * Combines two transforms into one. Scales multiply and rotations add. Scale origins must
     * agree when both scales are in use, and rotation origins must agree when both rotations are
     * non-zero. Otherwise IllegalArgumentException is thrown.
     */
    @JvmStatic
    fun mergeTransforms(transform: po.l_2, other: po.l_2): po.l_2 {
        // Differing scale origins are allowed only if at least one of the two scales equals
        // po.j_2.b(), the value the message calls empty.
        if (!po.m_2.a(
                transform.d,
                other.d
            ) && !po.i_2.a(transform.a, po.j_2.b()) && !po.i_2.a(other.a, po.j_2.b())
        ) {
            throw java.lang.IllegalArgumentException("When both this and other TransformCompat's scale are not empty, their scaleOrigin must be the same: this.scaleOrigin=" + po.m_2.b(
                    transform.d
                ) + ", other.scaleOrigin=" + po.m_2.b(other.d))
        }

        // Differing rotation origins are allowed only if at least one of the two rotations is
        // exactly 0.0f.
        if (!po.m_2.a(transform.e, other.e) && transform.c != 0.0f && other.c != 0.0f) {
            throw java.lang.IllegalArgumentException("When both this and other TransformCompat's rotation are not zero, their rotationOrigin must be the same: this.rotationOrigin=" + po.m_2.b(
                    transform.e
                ) + ", other.rotationOrigin=" + po.m_2.b(other.e))
        }

        // This transform's scale origin is kept unless the origins differ and other's scale is not
        // empty. In that case the check above guarantees this transform's scale is empty, so
        // other's origin is the one in use.
        val mergedScaleOrigin =
            if (po.m_2.a(transform.d, other.d) || po.i_2.a(other.a, po.j_2.b())) {
                transform.d
            } else {
                other.d
            }

        // Other's rotation origin is taken only when it differs and other actually rotates. The
        // check above then guarantees this rotation is 0, so nothing of this transform depends on
        // its own origin.
        val mergedRotationOrigin =
            if (!po.m_2.a(transform.e, other.e) && other.c != 0.0f) {
                other.e
            } else {
                transform.e
            }

        val thisScale = transform.a
        val otherScale = other.a
        // The product is taken per component. For example, scales (2, 3) and (0.5, 2) give (1, 6).
        val mergedScale = po.j_2.a(
            po.i_2.b(thisScale) * po.i_2.b(otherScale),
            po.i_2.c(thisScale) * po.i_2.c(otherScale)
        )

        // Field b of this transform goes through f00.a_2.P with other's scale before being
        // combined with other.b. Rotations simply add, so 30 and 15 give 45.
        return po.l_2(
            mergedScale,
            po.g.e(f00.a_2.P(transform.b, otherScale), other.b),
            transform.c + other.c,
            mergedScaleOrigin,
            mergedRotationOrigin
        )
    }

    /**
     * Tints the end icon with the one color the list gives for the layout's state combined with
     * the button's own state.
     */
    @JvmStatic
    fun tintEndIcon(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
        val drawable = button.getDrawable()

        // Nothing changes when there is no drawable, or when the list is null or not stateful.
        if (button.getDrawable() != null && list != null && list.isStateful) {
            val extraStateSet = layout.getDrawableState()
            val drawableState = button.drawableState
            val length = extraStateSet.size
            // The layout's states come first and the button's states follow. For example, 3 and 2
            // states give an array of 5.
            val mergedState =
                Arrays.copyOf(extraStateSet, extraStateSet.size + drawableState.size)
            System.arraycopy(drawableState, 0, mergedState, length, drawableState.size)

            val color = list.getColorForState(mergedState, list.defaultColor)
            val colorList = ColorStateList.valueOf(color)

            // mutate keeps the tint from reaching other drawables created from the same resource.
            val mutatedDrawable = drawable!!.mutate()
            o5.a_2.h(mutatedDrawable, colorList)
            button.setImageDrawable(mutatedDrawable)
        }
    }

    /**
     * Only whether listener is null matters here; the listener itself is not attached. A
     * long-click listener alone makes the button focusable and long-clickable but neither
     * clickable nor pressable.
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
        // With neither kind of listener, accessibility services skip the button.
        button.setImportantForAccessibility(if (isClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    @JvmStatic
    fun setDrawableTint(drawable: Drawable, tint: Int) {
        o5.a_2.g(drawable, tint)
    }

    /**
     * Drawables of type o5.g give null. Any other drawable is returned as given.
     */
    @JvmStatic
    fun unwrapDrawable(drawable: Drawable): Drawable? {
        if (drawable is o5.g) {
            drawable as o5.h
            return null
        }
        return drawable
    }

    /**
     * Returns the typeface with weight or slant added when synthesis asks for it and the request
     * does not already provide it. Values that are not a Typeface pass through unchanged.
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

        // Weight is added when e4.w_2.a matches synthesis against 1 or 2. It also requires that
        // the target weight is at least e4.z_2.d while request.b is below it, so weight is only
        // added across that threshold.
        val synthesizeWeight =
            (e4.w_2.a(synthesis, 1) || e4.w_2.a(synthesis, 2)) && request.b != weight && weight.a(e4.z_2.d) >= 0 && request.b.a < e4.z_2.d.a
        // Style is added when e4.w_2.a matches synthesis against 1 or 3 and the requested style
        // differs from request.c.
        val synthesizeStyle =
            (e4.w_2.a(synthesis, 1) || e4.w_2.a(synthesis, 3)) && !e4.v_2.a(style, request.c)

        if (!synthesizeStyle && !synthesizeWeight) {
            return typeface
        }

        val bolderStyle: Int
        var italicStrain = false
        // From API 28 the exact numeric weight and the italic flag are applied. Earlier versions
        // only offer the four style constants, so any added weight becomes plain bold.
        if (Build.VERSION.SDK_INT >= 28) {
            val fontWeight = if (synthesizeWeight) weight.a else request.b.a
            val italic = if (synthesizeStyle) {
                e4.v_2.a(style, 1)
            } else {
                e4.v_2.a(request.c, 1)
            }
            return e4.k0_2.a.a(typeface, fontWeight, italic)
        } else {
            if (synthesizeStyle && e4.v_2.a(style, 1)) {
                italicStrain = true
            }

            // The values follow the Typeface style constants: 0 normal, 1 bold, 2 italic, 3 bold
            // italic.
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
     * Shows the key reports of the chart held by ek.s_2, or a dialog asking for profile info when
     * that has not been filled in.
     */
    @JvmStatic
    fun FollowersScreen(viewModel: ek.s_2?, composer: androidx.compose.runtime.Composer, changed: Int) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-554610587)
        var screenViewModel: ek.s_2?
        if (((changed or 2) and 0xb) == 2 && comp.skipping) {
            comp.skipToGroupEnd()
            screenViewModel = viewModel
        } else {
            comp.startDefaults()
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
                screenViewModel = viewModel
            } else {
                val activity = dc.i_2.d(comp.consume(AndroidCompositionLocals_androidKt.b) as Context)
                // App.c may be null or may no longer hold the activity. In either case the view
                // model comes from the activity resolved from the current context.
                val mainActivityRef = App.c
                var model: ViewModel? = null
                // Prefer the view model held by the main activity while it is alive.
                if (mainActivityRef != null) {
                    val mainActivity = mainActivityRef.get() as MainActivity?
                    if (mainActivity != null) {
                        val viewModelStore = mainActivity.viewModelStore
                        val extras = mainActivity.defaultViewModelCreationExtras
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
            comp.endDefaults()
            val profileState = f00.a_2.B(fk.r_2.e, comp)
            val profile = profileState.value as ProfileUser?
            comp.startReplaceGroup(-1386584641)
            val profileChanged = comp.changed(profile)
            var infoFilledSlot = comp.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The filled flag is reset from fk.r_2.a() whenever the profile changes, so a profile
            // update can switch between the dialog and the report list.
            if (profileChanged || infoFilledSlot === empty) {
                infoFilledSlot = androidx.compose.runtime.mutableStateOf(fk.r_2.a())
                comp.updateRememberedValue(infoFilledSlot)
            }
            val infoFilled = infoFilledSlot as androidx.compose.runtime.MutableState<Any?>
            comp.endReplaceGroup()
            val chartState = f00.a_2.B(screenViewModel!!.d, comp)
            comp.startReplaceGroup(-1386579742)
            var loadingSlot = comp.rememberedValue()
            if (loadingSlot === empty) {
                loadingSlot = androidx.compose.runtime.mutableStateOf(false)
                comp.updateRememberedValue(loadingSlot)
            }
            // The loading flag starts as false and is handed to dh.a_2 together with the view
            // model.
            val loading = loadingSlot as androidx.compose.runtime.MutableState<Any?>
            comp.endReplaceGroup()
            androidx.compose.runtime.LaunchedEffect(profileState.value as ProfileUser?, dh.a_2(screenViewModel, loading, null), comp, 0)
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = androidx.compose.animation.b_2.a(modifier, null, 3)
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(boxModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, setModifier)
            // While info is missing only the dialog is built. The report list and the loading
            // overlay are not.
            if (!(infoFilled.value as Boolean)) {
                comp.startReplaceGroup(-2081388591)
                comp.startReplaceGroup(487049703)
                val infoChanged = comp.changed(infoFilled)
                var dismissSlot = comp.rememberedValue()
                if (infoChanged || dismissSlot === empty) {
                    dismissSlot = bi.e_2(infoFilled, 3)
                    comp.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Function1
                comp.endReplaceGroup()
                FillInfoDialog(onDismiss, comp, 0)
                comp.endReplaceGroup()
            } else {
                comp.startReplaceGroup(-2081145334)
                val columnModifier = modifier.fillMaxWidth(1.0f)
                val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, comp, 48)
                val columnKey = comp.compoundKeyHash
                val columnLocals = comp.currentCompositionLocalMap
                val columnMaterialized = comp.materialize(columnModifier)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnLocals, setLocals)
                if (comp.inserting || comp.rememberedValue() != columnKey) {
                    run { comp.updateRememberedValue(columnKey); comp.apply(columnKey, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnMaterialized, setModifier)
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(20f)), comp, 0)
                val chart = chartState.value as Chart?
                val keyReports = if (chart != null) {
                    chart.keyReports
                } else {
                    null
                }
                comp.startReplaceGroup(-376446587)
                // With no chart, or a chart without key reports, the column holds only the top
                // spacer.
                if (keyReports != null) {
                    val results = ArrayList<Any>(a10.s_2.C0(keyReports))
                    for (report in keyReports as Iterable<HouseReport>) {
                        val rowModifier = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(16f)).padding(bottom = androidx.compose.ui.unit.Dp(12f)).fillMaxWidth(1.0f)
                        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, comp, 48)
                        val rowKey = comp.compoundKeyHash
                        val rowLocals = comp.currentCompositionLocalMap
                        val rowMaterialized = comp.materialize(rowModifier)
                        val rowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                        comp.startReusableNode()
                        if (comp.inserting) {
                            comp.createNode(rowConstructor)
                        } else {
                            comp.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val rowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (comp.inserting || comp.rememberedValue() != rowKey) {
                            run { comp.updateRememberedValue(rowKey); comp.apply(rowKey, rowSetKeyHash) }
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        val icon = report.icon
                        val iconModifier = modifier.size(androidx.compose.ui.unit.Dp(24f))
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
                        androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(6f)), comp, 0)
                        val title = report.title
                        val fontSize = 15.sp
                        Text(
                            title, null, zf.w_2.x, fontSize, null, null, zf.t.d, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, comp, 1576320, 0, 130994
                        )
                        comp.endNode()
                        results.add(kotlin.Unit)
                    }
                }
                comp.endReplaceGroup()
                comp.endNode()
                if (loading.value as Boolean) {
                    w2.a_2.d(
                        modifier.fillMaxWidth(1.0f).aspectRatio(0.8f, false), comp, 6
                    )
                }
                comp.endReplaceGroup()
            }
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.u_2(changed, 4, screenViewModel))
        }
    }

    /**
     * One chat row: an optional date line, then the bubble with its tail, status icon and options
     * menu, then the send time. Own and received messages differ in alignment, color and tail
     * drawable.
     */
    @JvmStatic
    fun ChatMessageItem(
        chatVM: ui.m_2,
        message: si.a_2,
        isMine: Boolean,
        showTime: Boolean,
        replyHandler: Function1,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-661838039)
        // The same color fills the bubble and tints its tail.
        val presetColor = if (isMine) zf.w_2.b else zf.w_2.f
        comp.startReplaceGroup(-1570712464)
        var menuTargetSlot = comp.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (menuTargetSlot === empty) {
            menuTargetSlot = androidx.compose.runtime.mutableStateOf(null)
            comp.updateRememberedValue(menuTargetSlot)
        }
        val menuTarget = menuTargetSlot as androidx.compose.runtime.MutableState<Any?>
        var sheetTargetSlot = f4.s_2.f(comp, false, -1570709872)
        if (sheetTargetSlot === empty) {
            sheetTargetSlot = androidx.compose.runtime.mutableStateOf(null)
            comp.updateRememberedValue(sheetTargetSlot)
        }
        val sheetTarget = sheetTargetSlot as androidx.compose.runtime.MutableState<Any?>
        comp.endReplaceGroup()
        val onLongPress = lj.f_2(message, menuTarget, 17)
        val modifier = androidx.compose.ui.Modifier
        val columnModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = androidx.compose.ui.unit.Dp(12f))
        val alignment = if (isMine) androidx.compose.ui.Alignment.End else androidx.compose.ui.Alignment.Start
        val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, alignment, comp, 0)
        val columnKey = comp.compoundKeyHash
        val columnLocals = comp.currentCompositionLocalMap
        val columnMaterialized = comp.materialize(columnModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (comp.inserting || comp.rememberedValue() != columnKey) {
            run { comp.updateRememberedValue(columnKey); comp.apply(columnKey, setKeyHash) }
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnMaterialized, setModifier)
        comp.startReplaceGroup(1804143721)
        if (showTime) {
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            DateLabel(HorizontalAlignElement(centerHorizontally), message.sendTime, comp, 0)
        }
        comp.endReplaceGroup()
        val bubbleAreaModifier = modifier.fillMaxWidth(0.8f)
        val topStart = androidx.compose.ui.Alignment.Center
        val bubbleAreaPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
        val bubbleAreaKey = comp.compoundKeyHash
        val bubbleAreaLocals = comp.currentCompositionLocalMap
        val bubbleAreaMaterialized = comp.materialize(bubbleAreaModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubbleAreaPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubbleAreaLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != bubbleAreaKey) {
            run { comp.updateRememberedValue(bubbleAreaKey); comp.apply(bubbleAreaKey, setKeyHash) }
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubbleAreaMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val blendFilters = z2.o_2.a
        if (isMine) {
            comp.startReplaceGroup(-509436774)
            val tail = androidx.compose.ui.res.painterResource(R.drawable.im_msg_bubble_tail, comp, 0)
            val filter: ColorFilter
            // From API 29 the tail tint uses a blend-mode filter. Older versions get a
            // PorterDuffColorFilter built from the same color and mode value.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = blendFilters.a(presetColor, 5)
            } else {
                val argb = z2.r0_2.D(presetColor)
                val mode = z2.r0_2.G(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            val tint = z2.n_2(presetColor, 5, filter)
            androidx.compose.foundation.Image(
                tail, null,
                boxScope.a(modifier, s2.b_2.X).size(androidx.compose.ui.unit.Dp(16f)), null, null, 0.0f, tint, comp, 56, 56
            )
            comp.endReplaceGroup()
        } else {
            comp.startReplaceGroup(-509064464)
            val tail = androidx.compose.ui.res.painterResource(R.drawable.im_receive_msg_bubble_tail, comp, 0)
            val filter: ColorFilter
            if (Build.VERSION.SDK_INT >= 29) {
                filter = blendFilters.a(presetColor, 5)
            } else {
                val argb = z2.r0_2.D(presetColor)
                val mode = z2.r0_2.G(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            val tint = z2.n_2(presetColor, 5, filter)
            androidx.compose.foundation.Image(
                tail, null,
                boxScope.a(modifier, s2.b_2.x).size(androidx.compose.ui.unit.Dp(16f)), null, null, 0.0f, tint, comp, 56, 56
            )
            comp.endReplaceGroup()
        }
        val rowModifier = boxScope.a(modifier, if (isMine) s2.b_2.r else androidx.compose.ui.Alignment.CenterStart)
        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, comp, 48)
        val rowKey = comp.compoundKeyHash
        val rowLocals = comp.currentCompositionLocalMap
        val rowMaterialized = comp.materialize(rowModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != rowKey) {
            run { comp.updateRememberedValue(rowKey); comp.apply(rowKey, setKeyHash) }
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowMaterialized, setModifier)
        MessageStatusIcon(message, comp, 8)
        val wrapModifier = modifier.wrapContentWidth(s2.b_2.b)
        val wrapPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
        val wrapKey = comp.compoundKeyHash
        val wrapLocals = comp.currentCompositionLocalMap
        val wrapMaterialized = comp.materialize(wrapModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(wrapPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(wrapLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != wrapKey) {
            run { comp.updateRememberedValue(wrapKey); comp.apply(wrapKey, setKeyHash) }
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(wrapMaterialized, setModifier)
        val bubbleModifier = androidx.compose.foundation.g0_2.e(
            modifier.padding(horizontal = androidx.compose.ui.unit.Dp(4f)).clip(zf.k_2.g).background(presetColor, androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape), onLongPress, lj.f_2(message, chatVM, 18)
        )
        val bubblePadding = 8f
        val paddedModifier = androidx.compose.foundation.layout.a_2.j(bubbleModifier, bubblePadding, bubblePadding)
        val bubblePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
        val bubbleKey = comp.compoundKeyHash
        val bubbleLocals = comp.currentCompositionLocalMap
        val bubbleMaterialized = comp.materialize(paddedModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubblePolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubbleLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != bubbleKey) {
            run { comp.updateRememberedValue(bubbleKey); comp.apply(bubbleKey, setKeyHash) }
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(bubbleMaterialized, setModifier)
        content.invoke(message, onLongPress, comp, ((changed shr 12) and 0x380) or 8)
        var dismissMenuSlot = f4.s_2.f(comp, true, -220819801)
        if (dismissMenuSlot === empty) {
            dismissMenuSlot = ri.c_2(menuTarget, 16)
            comp.updateRememberedValue(dismissMenuSlot)
        }
        val onDismissMenu = dismissMenuSlot as Function0
        var showSheetSlot = f4.s_2.f(comp, false, -220817813)
        if (showSheetSlot === empty) {
            showSheetSlot = sk.y_2(sheetTarget, 4)
            comp.updateRememberedValue(showSheetSlot)
        }
        val onShowSheet = showSheetSlot as Function1
        comp.endReplaceGroup()
        // The menu is shown open while menuTarget holds a Message.
        MessageOptionsMenu(
            onDismissMenu, onShowSheet, message, replyHandler, (menuTarget.value as Message?) != null, comp,
            ((changed shr 6) and 0x1c00) or 0x236
        )
        comp.endNode()
        comp.endNode()
        comp.endNode()
        comp.startReplaceGroup(1804226149)
        TimeLabel(message.sendTime, comp, 6)
        comp.endReplaceGroup()
        comp.endNode()
        // The action sheet is built only while sheetTarget holds a Message, so the value passed on
        // is non-null.
        if ((sheetTarget.value as Message?) != null) {
            comp.startReplaceGroup(-1570608979)
            var dismissSheetSlot = comp.rememberedValue()
            if (dismissSheetSlot === empty) {
                dismissSheetSlot = ri.c_2(sheetTarget, 17)
                comp.updateRememberedValue(dismissSheetSlot)
            }
            val onDismissSheet = dismissSheetSlot as Function0
            comp.endReplaceGroup()
            val sheetMessage = sheetTarget.value as Message?
            MessageActionSheet(onDismissSheet, sheetMessage!!, chatVM, comp, 582)
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ti.b_2(chatVM, message, isMine, showTime, replyHandler, content, changed))
        }
    }

    @JvmStatic
    fun CircularLoader(size: Int, strokeWidth: Int, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(442601434)
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.changed(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            val strokeBits = if ((defaults and 2) == 0 && comp.changed(strokeWidth)) 32 else 16
            dirty = dirty or strokeBits
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.changed(color)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            comp.startDefaults()
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (sizeDefault != 0) {
                    // Without an explicit size the loader is 80, which meets the threshold below
                    // and so renders as the animation.
                    size = 80
                }
                if ((defaults and 2) != 0) {
                    // The stroke is derived from one twentieth of the size through o10.b_2.P, then
                    // raised to at least 1. For example, size 16 gives 0.8 and ends at 1.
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
            comp.endDefaults()
            // Large sizes use the animated loader instead of a progress ring.
            if (size >= 50) {
                comp.startReplaceGroup(-428440423)
                // The size, stroke and color reaching this branch are not passed on.
                // LottieLoadingAnimation sets its own size.
                LottieLoadingAnimation(0, 0, 0, comp)
                comp.endReplaceGroup()
            } else {
                comp.startReplaceGroup(-428396620)
                CircularProgressIndicator(
                    androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(size.toFloat())), color, strokeWidth.toFloat(), 0L, 0, comp,
                    (dirty shr 3) and 0x70
                )
                comp.endReplaceGroup()
            }
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.j_2(size, strokeWidth, changed, defaults, 0, color))
        }
    }

    /**
     * Unlike tintEndIcon, this always mutates an existing drawable. It applies a null or
     * non-stateful list as given, and applies the tint mode when one is passed.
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

        // The image is set again only when mutate returned a different object, which avoids a
        // needless reset.
        if (button.getDrawable() !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun FillInfoDialog(
        onDismissRequest: Function1,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-917744765)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.changedInstance(onDismissRequest)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 0xb) == 2 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val fillInfoTitle = androidx.compose.ui.res.stringResource(R.string.fill_info_to_get_astral_map, comp, 0)
            w2.k_2.c(onDismissRequest, fillInfoTitle, null, comp, dirty and 0xe)
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.u_2(changed, 5, onDismissRequest))
        }
    }

    @JvmStatic
    fun SyriTorScreen(
        navController: NavController,
        syriTorVM: kd.h,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(1273124240)
        val scopeContext = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
        val scopeSlot = comp.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        val coroutineScope: kotlinx.coroutines.CoroutineScope =
            ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val homeData = syriTorVM.e.value as SyriTorHomeDate?
        comp.startReplaceGroup(-1236252565)
        var selectedSlot = comp.rememberedValue()
        if (selectedSlot === empty) {
            selectedSlot = androidx.compose.runtime.mutableStateOf(null)
            comp.updateRememberedValue(selectedSlot)
        }
        val currentSelection = selectedSlot as androidx.compose.runtime.MutableState<Any?>
        var detailSlot = f4.s_2.f(comp, false, -1236250037)
        if (detailSlot === empty) {
            detailSlot = androidx.compose.runtime.mutableStateOf(null)
            comp.updateRememberedValue(detailSlot)
        }
        val detailSelection = detailSlot as androidx.compose.runtime.MutableState<Any?>
        comp.endReplaceGroup()
        val refreshingState =
            com.bumptech.glide.f_2.P(arrayOf<Any>(), null, ad.a_2(26), comp, 3080, 6) as androidx.compose.runtime.MutableState<Any?>
        val isRefreshing = refreshingState.value as Boolean
        comp.startReplaceGroup(-1236242530)
        val refreshingChanged = comp.changed(refreshingState)
        var refreshSlot = comp.rememberedValue()
        if (refreshingChanged || refreshSlot === empty) {
            refreshSlot = ai.a_2(refreshingState, 22)
            comp.updateRememberedValue(refreshSlot)
        }
        val onRefresh = refreshSlot as Function0
        comp.endReplaceGroup()
        val pullRefreshState = z1.m_2.a(isRefreshing, onRefresh, comp)
        val refreshingValue = refreshingState.value as Boolean
        androidx.compose.runtime.LaunchedEffect(refreshingValue, id.s_2(syriTorVM, refreshingState, null), comp, 0)
        comp.startReplaceGroup(-1236224925)
        // The title is the hint text, a space, then a placeholder tagged "iconId". The inline
        // content map below fills that placeholder with a 30 × 30 sp icon.
        val titleBuilder = z3.c_2()
        titleBuilder.b(androidx.compose.ui.res.stringResource(R.string.vote_expert_hint, comp, 0))
        titleBuilder.b(" ")
        titleBuilder.f("androidx.compose.foundation.text.inlineContent", "iconId")
        titleBuilder.b("\ufffd")
        titleBuilder.d()
        val pageTitle = titleBuilder.h()
        comp.endReplaceGroup()
        val inlineIcon = o1.z0_2(
            z3.t(30.sp, 30.sp),
            androidx.compose.runtime.internal.rememberComposableLambda(2064826736, true, gc.d_2(navController, 1), comp, 54)
        )
        // The key must stay "iconId" to match the tag added to the title.
        val inlineContent = a10.h0_2.Z(kotlin.Pair("iconId", inlineIcon))
        val modifier = androidx.compose.ui.Modifier
        val boxModifier = w2.k_2.j(modifier.fillMaxSize(1.0f), pullRefreshState)
        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
        val boxKey = comp.compoundKeyHash
        val boxLocals = comp.currentCompositionLocalMap
        val boxMaterialized = comp.materialize(boxModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (comp.inserting || comp.rememberedValue() != boxKey) {
            run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val backgroundModifier = modifier.fillMaxSize(1.0f)
        // The background image is added before the column, so it lies underneath it.
        w3.l_2.b(R.drawable.bg_main, 6, comp, backgroundModifier)
        val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, comp, 0)
        val columnKey = comp.compoundKeyHash
        val columnLocals = comp.currentCompositionLocalMap
        val columnMaterialized = comp.materialize(modifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != columnKey) {
            run { comp.updateRememberedValue(columnKey); comp.apply(columnKey, setKeyHash) }
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnMaterialized, setModifier)
        pa.e_2.k(null, false, false, null, false, 0, androidx.compose.runtime.internal.rememberComposableLambda(2134323677, true, id.t(scopeContext, 0), comp, 54), comp, 1572864, 63)
        com.bumptech.glide.d_2.g(
            h1.x_2.a(
                modifier.fillMaxWidth(1.0f)
                    .o(androidx.compose.foundation.layout.c_2.b), 1.0f
            ), null,
            androidx.compose.foundation.layout.PaddingValues(top = androidx.compose.ui.unit.Dp(16f)), false, null, null, null, false,
            hg.l0_2(homeData, pageTitle, inlineContent, navController, currentSelection, 2), comp, 384, 250
        )
        comp.endNode()
        // The refresh indicator is added after the column, so it lies on top of the list.
        z1.e_2.a(refreshingState.value as Boolean, pullRefreshState, boxScope.a(modifier, s2.b_2.b), 0L, 0L, false, comp, 64)
        comp.endNode()
        comp.startReplaceGroup(-1236123451)
        // The first dialog appears while currentSelection holds a Healer.
        if ((currentSelection.value as Healer?) != null) {
            comp.startReplaceGroup(-1236122038)
            var dismissSlot = comp.rememberedValue()
            if (dismissSlot === empty) {
                dismissSlot = ai.a_2(currentSelection, 23)
                comp.updateRememberedValue(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0
            comp.endReplaceGroup()
            a0.s_2.a(
                onDismiss, null,
                androidx.compose.runtime.internal.rememberComposableLambda(-431400510, true, bi.f_2(currentSelection, syriTorVM, detailSelection, 3), comp, 54), comp, 390, 2
            )
        }
        comp.endReplaceGroup()
        // The detail dialog depends only on detailSelection, so it can be open together with the
        // first dialog.
        val detailHealer = detailSelection.value as Healer?
        if (detailHealer != null) {
            comp.startReplaceGroup(-1521806678)
            var dismissSlot = comp.rememberedValue()
            if (dismissSlot === empty) {
                dismissSlot = ai.a_2(detailSelection, 24)
                comp.updateRememberedValue(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0
            comp.endReplaceGroup()
            a0.s_2.a(
                onDismiss, null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1675581601, true, id.w_2(detailHealer, scopeContext, detailSelection, currentSelection, coroutineScope, 0), comp, 54), comp, 390, 2
            )
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ae.s_2(navController, syriTorVM, changed, 12))
        }
    }

    /**
     * Returns a new array two elements longer, with obj at i and obj2 at i + 1, and leaves the
     * input untouched. Requires 0 <= i <= objects.size. For example, [A, B, C] with i = 1 gives
     * [A, obj, obj2, B, C].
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
     * Returns a new array without the two entries at i and i + 1, and leaves the input untouched.
     * Requires i + 2 <= objects.size. For example, [A, X, Y, B] with i = 1 gives [A, B].
     */
    @JvmStatic
    fun removePair(i: Int, objects: Array<Any?>): Array<Any?> {
        val copy = arrayOfNulls<Any?>(objects.size - 2)
        System.arraycopy(objects, 0, copy, 0, i)
        System.arraycopy(objects, i + 2, copy, i, objects.size - i - 2)

        return copy
    }

    /**
     * Returns a new array without the entry at i, and leaves the input untouched. Requires i <
     * objects.size. An empty input fails with NegativeArraySizeException because the copy would
     * have length -1.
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

    @JvmStatic
    fun MessageActionSheet(
        dismissRequest: Function0,
        message: Message,
        chatVM: ui.m_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-537893720)
        val scopeSlot = comp.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        val coroutineScope: kotlinx.coroutines.CoroutineScope =
            ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val containerColor = z2.w_2.f
        val sheetState = b2.t1_2.f(true, comp, 6, 2)
        comp.startReplaceGroup(-1562766546)
        val dismissChanged = !(((6 xor (changed and 0xe)) <= 4 || !comp.changed(dismissRequest)) && (changed and 6) != 4)
        var dismissSlot = comp.rememberedValue()
        if (dismissChanged || dismissSlot === empty) {
            dismissSlot = ae.r_2(dismissRequest, 24)
            comp.updateRememberedValue(dismissSlot)
        }
        val onDismiss = dismissSlot as Function0
        comp.endReplaceGroup()
        b2.t1_2.a(
            onDismiss, null, sheetState, 0.0f, null, containerColor, 0L, 0.0f, 0L, null, null, null,
            androidx.compose.runtime.internal.rememberComposableLambda(-1121071253, true, gc.i_2(coroutineScope, dismissRequest, chatVM, message), comp, 54), comp, 805502976, 384, 3546
        )
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ae.n_2(dismissRequest, message, chatVM, changed, 17))
        }
    }


    @JvmStatic
    fun MessageOptionsMenu(
        onDismissRequest: Function0,
        onDeleteRequest: Function1,
        message: si.a_2,
        replyHandler: Function1,
        isOwn: Boolean,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-365737078)
        val scopeSlot = comp.rememberedValue()
        val coroutineScope: kotlinx.coroutines.CoroutineScope =
            ((if (scopeSlot === androidx.compose.runtime.Composer.Empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
        val context = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
        val clipboard = comp.consume(r3.z0_2.d) as r3.x0_2
        b2.e0_2.a(
            null, g2_2.a(comp.consume(h2_2.a) as g2_2, zf.k_2.f), null,
            androidx.compose.runtime.internal.rememberComposableLambda(-1409170850, true, ti.f_2(isOwn, onDismissRequest, message, replyHandler, clipboard, context, coroutineScope, onDeleteRequest), comp, 54), comp, 3072
        )
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ti.c_2(onDismissRequest, onDeleteRequest, message, replyHandler, isOwn, changed))
        }
    }

    /**
     * Status is drawn only for messages accepted by pa.e_2.T. Any status other than 3 or 1 draws
     * nothing.
     */
    @JvmStatic
    fun MessageStatusIcon(
        message: si.a_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-2094704784)
        if (pa.e_2.T(message)) {
            val status = message.status
            val modifier = androidx.compose.ui.Modifier
            // Status 3: sending failed, status 1: still sending.
            if (status == 3) {
                comp.startReplaceGroup(-1568686065)
                androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(6f)), comp, 0)
                androidx.compose.foundation.Image(
                    androidx.compose.ui.res.painterResource(R.drawable.ic_alert, comp, 0), "Send Failed",
                    modifier.size(androidx.compose.ui.unit.Dp(16f)), null, null, 0.0f, null, comp, 440, 120
                )
                comp.endReplaceGroup()
            } else if (message.status == 1) {
                comp.startReplaceGroup(-1568393053)
                androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(6f)), comp, 0)
                // 16 is below 50, so this draws a small ring rather than the animation.
                MediumLoadingIndicator(16, 0, 0L, comp, 6, 6)
                comp.endReplaceGroup()
            } else {
                comp.startReplaceGroup(-1568295992)
                comp.endReplaceGroup()
            }
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.u_2(changed, 24, message))
        }
    }

    @JvmStatic
    fun LoadMoreFooter(onLoadMore: Function0, composer: androidx.compose.runtime.Composer, changed: Int) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(1364544919)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.changedInstance(onLoadMore)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 0xb) == 2 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val effectKey = kotlin.Unit
            comp.startReplaceGroup(-974699852)
            val loadChanged = (dirty and 0xe) == 4
            var effectSlot = comp.rememberedValue()
            if (loadChanged || effectSlot === androidx.compose.runtime.Composer.Empty) {
                effectSlot = bg.m_2(onLoadMore, null)
                comp.updateRememberedValue(effectSlot)
            }
            val effect = effectSlot as Function2
            comp.endReplaceGroup()
            androidx.compose.runtime.LaunchedEffect(effectKey, effect, comp, 0)
            val boxModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(80f))
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(boxModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // With all defaults this indicator is sized 50 and so renders the animation.
            DefaultLoadingIndicator(0, 0, 0L, comp, 0, 7)
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.k_2(changed, 0, onLoadMore))
        }
    }

    @JvmStatic
    fun LottieLoadingAnimation(size: Int, strokeWidth: Int, changed: Int, composer: androidx.compose.runtime.Composer) {
        var size = size
        var strokeWidth = strokeWidth
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(2069020514)
        if (((changed or 6) and 0xb) == 2 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            comp.startDefaults()
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
            } else {
                // On this path the incoming size and stroke width are replaced by 80 and 4, so the
                // animation box is always 80 regardless of what callers pass.
                size = 80
                strokeWidth = 4
            }
            comp.endDefaults()
            val animationRes = R.raw.lottie_loading
            val spec = pb.o_2(animationRes)
            comp.startReplaceableGroup(-1248473602)
            val retrySignal = e1.r0_2(3, 3, null)
            val context = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
            comp.startReplaceableGroup(1388713922)
            val specChanged = comp.changed(spec)
            var resultSlot = comp.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (specChanged || resultSlot === empty) {
                resultSlot = androidx.compose.runtime.mutableStateOf(pb.n_2())
                comp.updateRememberedValue(resultSlot)
            }
            val compositionResult = resultSlot as androidx.compose.runtime.MutableState<Any?>
            comp.endReplaceGroup()
            comp.startReplaceableGroup(1388714213)
            // The fixed cache key lets every caller with the same raw resource share one loaded
            // composition.
            val taskChanged = comp.changed(spec) or comp.changed("__LottieInternalDefaultCacheKey__")
            var taskSlot = comp.rememberedValue()
            if (taskChanged || taskSlot === empty) {
                taskSlot = xd.d_2.E(context, spec, "__LottieInternalDefaultCacheKey__")
                comp.updateRememberedValue(taskSlot)
            }
            val task = taskSlot as com.airbnb.lottie.e0_2
            comp.endReplaceGroup()
            // Fonts named by the animation are looked up under assets as fonts/<name>.ttf.
            f2.w_2.g(
                spec, "__LottieInternalDefaultCacheKey__",
                pb.t(retrySignal, context, spec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", compositionResult, null),
                comp
            )
            val result = compositionResult.value as pb.n_2
            comp.endReplaceGroup()
            val composition = result.value as com.airbnb.lottie.k_2?
            comp.startReplaceableGroup(683659508)
            val cancellationBehavior = pb.l_2.Immediately
            // The speed is the constant 1.0, so this check never throws.
            if (java.lang.Float.isInfinite(1.0f) || java.lang.Float.isNaN(1.0f)) {
                throw IllegalArgumentException("Speed must be a finite number. It is 1.0.")
            }
            comp.startReplaceableGroup(2024497114)
            comp.startReplaceableGroup(-610207850)
            var animatableSlot = comp.rememberedValue()
            if (animatableSlot === empty) {
                animatableSlot = pb.h()
                comp.updateRememberedValue(animatableSlot)
            }
            val animatable = animatableSlot as pb.h
            comp.endReplaceGroup()
            comp.endReplaceGroup()
            comp.startReplaceableGroup(-180606964)
            var wasPlayingSlot = comp.rememberedValue()
            if (wasPlayingSlot === empty) {
                wasPlayingSlot = androidx.compose.runtime.mutableStateOf(true)
                comp.updateRememberedValue(wasPlayingSlot)
            }
            val wasPlaying = wasPlayingSlot as androidx.compose.runtime.MutableState<Any?>
            comp.endReplaceGroup()
            comp.startReplaceableGroup(-180606834)
            comp.endReplaceGroup()
            // Int.MAX_VALUE iterations keep the animation repeating for as long as it stays on
            // screen.
            f2.w_2.h(
                arrayOf<Any?>(composition, true, null, 1.0f, Int.MAX_VALUE),
                pb.a_2(true, true, animatable, composition, Int.MAX_VALUE, false, 1.0f, cancellationBehavior, false, wasPlaying, null),
                comp
            )
            comp.endReplaceGroup()
            val boxModifier = androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(size.toFloat()))
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(boxModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val currentComposition = result.value as com.airbnb.lottie.k_2?
            comp.startReplaceGroup(1365519169)
            val animatableChanged = comp.changed(animatable)
            var progressSlot = comp.rememberedValue()
            if (animatableChanged || progressSlot === empty) {
                progressSlot = ae.o_2(animatable, 2)
                comp.updateRememberedValue(progressSlot)
            }
            val progress = progressSlot as Function0
            comp.endReplaceGroup()
            vn.a_2.q(
                currentComposition, progress, null, false, false, false, null, false, null, null, false, false, null, null, false,
                comp, 8, 0
            )
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.l_2(size, strokeWidth, changed, 0))
        }
    }

    @JvmStatic
    fun DateLabel(modifier: androidx.compose.ui.Modifier, date: Long, composer: androidx.compose.runtime.Composer, changed: Int) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1852956055)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x70) == 0) dirty or (if (comp.changed(date)) 32 else 16) else dirty) and 0x5b) == 18 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val labelModifier = modifier.height(androidx.compose.ui.unit.Dp(28f))
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(labelModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            comp.startReplaceGroup(1158696413)
            // Days are split at midnight UTC rather than at local midnight. A message sent just
            // before and one sent just after UTC midnight therefore get different labels, even on
            // the same local day.
            val todayMillis = System.currentTimeMillis()
            val label: String
            // Same day when both fall into the same 24-hour block since the epoch.
            if (date / 86400000L == todayMillis / 86400000L) {
                label = androidx.compose.ui.res.stringResource(R.string.today, comp, 0)
            } else {
                val providedInstant = c1.j1_2.o(date, date, "timeInMillis")
                // Older days use a day/month/four-digit-year layout with the device's default
                // locale and time zone.
                label = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(providedInstant)
            }
            comp.endReplaceGroup()
            val medium = zf.t.d
            val textSize = 14.sp
            Text(
                label, null, zf.w_2.r, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320,
                0, 130994
            )
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ti.a_2(modifier, date, changed))
        }
    }

    @JvmStatic
    fun TimeLabel(date: Long, composer: androidx.compose.runtime.Composer, changed: Int) {
        val modifier = androidx.compose.ui.Modifier
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1291181112)
        val dirty = if ((changed and 0xe) == 0) {
            (if (comp.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x70) == 0) dirty or (if (comp.changed(date)) 32 else 16) else dirty) and 0x5b) == 18 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(modifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val timeDate = Date(date)
            // Uses 24-hour hours and minutes in the default time zone, for example 09:05 or 21:30.
            val formattedTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeDate)
            val medium = zf.t.d
            val textSize = 14.sp
            Text(
                formattedTime, null, zf.w_2.g, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320,
                0, 130994
            )
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.o_2(changed, 1, date))
        }
    }

    @JvmStatic
    fun UnsupportedNotice(composer: androidx.compose.runtime.Composer, changed: Int) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1995514008)
        if (changed == 0 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val modifier = androidx.compose.ui.Modifier
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, comp, 48)
            val rowKey = comp.compoundKeyHash
            val rowLocals = comp.currentCompositionLocalMap
            val rowMaterialized = comp.materialize(modifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != rowKey) {
                run { comp.updateRememberedValue(rowKey); comp.apply(rowKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val notice = androidx.compose.ui.res.painterResource(R.drawable.ic_notice, comp, 0)
            val iconModifier = modifier.size(androidx.compose.ui.unit.Dp(24f))
            val tint = zf.w_2.m
            androidx.compose.foundation.Image(
                notice, null, iconModifier, null, null, 0.0f,
                z2.n_2(
                    tint, 5,
                    if (Build.VERSION.SDK_INT >= 29) z2.o_2.a.a(tint, 5)
                    else PorterDuffColorFilter(z2.r0_2.D(tint), z2.r0_2.G(5))
                ), comp, 1573304, 56
            )
            androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(4f)), comp, 0)
            val text = androidx.compose.ui.res.stringResource(R.string.unsupported_message, comp, 0)
            val medium = zf.t.d
            val textSize = 16.sp
            val textColor = androidx.compose.ui.graphics.Color.Black
            Text(
                text, null, textColor, textSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0,
                130994
            )
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.e_2(changed, 20))
        }
    }

    /**
     * Rejects an enqueue that would push the number of pending workers with content URI triggers
     * past configuration.i. Only prerequisites whose trigger collection is non-empty count toward
     * the new total.
     */
    @JvmStatic
    fun checkContentUriTriggerLimit(
        workDatabase: WorkDatabase,
        configuration: ga.b_2,
        continuation: ha.l_2
    ) {
        val queue = a10.r_2.y0(arrayOf(continuation))

        var newEnqueues = 0
        while (!queue.isEmpty()) {
            val current = a10.t.L0(queue) as ha.l_2
            val prerequisites = current.f

            var contentUriTriggerPrereqs = 0
            if (prerequisites != null && !prerequisites.isEmpty()) {
                for (prereq in prerequisites) {
                    val hasContentUri =
                        !((prereq as ga.h0_2).b.j.h as Collection<*>).isEmpty()
                    // The running count is checked for wrapping below zero. A count past
                    // Int.MAX_VALUE throws ArithmeticException instead of turning negative.
                    if (hasContentUri && ++contentUriTriggerPrereqs < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }

            newEnqueues += contentUriTriggerPrereqs
        }

        // When no prerequisite has content URI triggers, the database is never queried and the
        // limit is not checked.
        if (newEnqueues == 0) return

        val workSpecDao = workDatabase.u()
        // Only rows with a non-empty content_uri_triggers column and a state outside the listed
        // ones count as already enqueued.
        val query = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        val sqLiteQuery = o9.q_2.i(0, query)

        var totalCount = 0
        val database: o9.o_2 = workSpecDao.a as WorkDatabase_Impl
        database.b()
        val cursor = ha.r_2.X(database, sqLiteQuery)
        try {
            // An empty cursor leaves the stored count at 0, so only the new enqueues are compared
            // with the limit.
            if (cursor.moveToFirst()) {
                totalCount = cursor.getInt(0)
            }
        } finally {
            // The cursor and the query are released even when reading the count throws.
            cursor.close()
            sqLiteQuery.release()
        }

        val contentUriTriggerWorkersLimit = configuration.i
        // Example: with a limit of 8, 7 already enqueued and 2 new gives 9, which exceeds 8 and
        // throws. With 6 already enqueued the total is exactly 8, which passes.
        totalCount += newEnqueues
        if (totalCount > contentUriTriggerWorkersLimit) {
            throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: $contentUriTriggerWorkersLimit;\nalready enqueued count: ${totalCount - newEnqueues};\ncurrent enqueue operation count: $newEnqueues.\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.")
        }
    }

    /**
     * Product page for the goods in ud.d_2. Until goodsViewModel.g_2 holds Goods, only the option
     * sheet and the w2.a_2.c overlay can appear.
     */
    @JvmStatic
    fun ProductDetailScreen(
        healerId: String,
        type: String,
        title: String?,
        vm: ud.d_2?,
        onDismissRequest: ae.o_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1869551925)
        var dirty = if ((changed and 0xe) == 0) {
            (if (comp.changed(healerId)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.changed(type)) 32 else 16)
        }
        val dirtyWithTitle =
            (if ((changed and 0x380) == 0) dirty or (if (comp.changed(title)) 256 else 128) else dirty) or 0x400
        var screenViewModel: ud.d_2?
        if (((if ((0xe000 and changed) == 0) dirtyWithTitle or (if (comp.changedInstance(onDismissRequest)) 16384 else 8192) else dirtyWithTitle) and 0xb6db) == 9362 && comp.skipping) {
            comp.skipToGroupEnd()
            screenViewModel = vm
        } else {
            comp.startDefaults()
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
                screenViewModel = vm
            } else {
                comp.startReplaceableGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(comp, LocalViewModelStoreOwner.`$stable`)
                // Without a ViewModelStoreOwner the screen cannot obtain its view model, so
                // composition fails here.
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val extras = o20.a_2.a(owner, comp)
                val resolutionScope = t20.b_2.a(comp)
                val model = q20.a_2.a(
                    ud.d_2::class,
                    owner.viewModelStore, null, extras, null, resolutionScope, null
                )
                comp.endReplaceGroup()
                screenViewModel = model as ud.d_2?
            }
            comp.endDefaults()
            val goodsViewModel = screenViewModel!!
            val scopeSlot = comp.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            val coroutineScope: kotlinx.coroutines.CoroutineScope =
                ((if (scopeSlot === empty) c1.j1_2.f(f2.w_2.A(comp), comp) else scopeSlot) as f2.z_2).a
            val scopeContext = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
            comp.startReplaceGroup(-1250123310)
            var showSheetSlot = comp.rememberedValue()
            if (showSheetSlot === empty) {
                showSheetSlot = androidx.compose.runtime.mutableStateOf(false)
                comp.updateRememberedValue(showSheetSlot)
            }
            val showSheet = showSheetSlot as androidx.compose.runtime.MutableState<Any?>
            var canBuySlot = f4.s_2.f(comp, false, -1250121217)
            if (canBuySlot === empty) {
                canBuySlot = f2.w_2.E(lj.a_2(goodsViewModel, 19))
                comp.updateRememberedValue(canBuySlot)
            }
            val canBuy = canBuySlot as androidx.compose.runtime.State<*>
            comp.endReplaceGroup()
            androidx.compose.runtime.LaunchedEffect(type, sd.c_2(goodsViewModel, title, healerId, type, null), comp, 0)
            val addressLauncher = v.c_2.T(androidx.fragment.app.e1_2(10), mi.a_2(goodsViewModel, 23), comp, 0)
            val goodDetails = goodsViewModel.g_2.value as Goods?
            comp.startReplaceGroup(-1250090130)
            if (goodDetails != null) {
                val pagerState = k1.n0_2.b(0, lj.a_2(goodDetails, 20), comp, 0, 3)
                val modifier = androidx.compose.ui.Modifier
                val boxModifier = modifier.fillMaxSize(1.0f)
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                val boxKey = comp.compoundKeyHash
                val boxLocals = comp.currentCompositionLocalMap
                val boxMaterialized = comp.materialize(boxModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (comp.inserting || comp.rememberedValue() != boxKey) {
                    run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, setModifier)
                val scrollModifier = modifier.fillMaxSize(1.0f).verticalScroll(androidx.compose.foundation.rememberScrollState(0, comp, 0, 1))
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val startAlignment = androidx.compose.ui.Alignment.Start
                val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, startAlignment, comp, 0)
                val columnKey = comp.compoundKeyHash
                val columnLocals = comp.currentCompositionLocalMap
                val columnMaterialized = comp.materialize(scrollModifier)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnLocals, setLocals)
                if (comp.inserting || comp.rememberedValue() != columnKey) {
                    run { comp.updateRememberedValue(columnKey); comp.apply(columnKey, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnMaterialized, setModifier)
                val padding12 = 12f
                i3.c_2.f(
                    pagerState,
                    modifier.padding(top = androidx.compose.ui.unit.Dp(padding12)).fillMaxWidth(1.0f).aspectRatio(1.44f, false), null, null, 0, 0.0f, null, null, false, false,
                    null, null, null, androidx.compose.runtime.internal.rememberComposableLambda(-857123812, true, ee.g(goodDetails, scopeContext, 3), comp, 54), comp, 48, 3072, 8188
                )
                val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                val indicatorAlign = HorizontalAlignElement(centerHorizontally)
                val padding8 = 8f
                val indicatorModifier = h1.b_2.g(
                        indicatorAlign.padding(top = androidx.compose.ui.unit.Dp(padding8)).fillMaxWidth(0.7f)
                    ).padding(bottom = androidx.compose.ui.unit.Dp(padding12))
                val indicatorArrangement = h1.i_2.e
                val top = androidx.compose.ui.Alignment.Top
                val indicatorPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(indicatorArrangement, top, comp, 6)
                val indicatorKey = comp.compoundKeyHash
                val indicatorLocals = comp.currentCompositionLocalMap
                val indicatorMaterialized = comp.materialize(indicatorModifier)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(indicatorPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(indicatorLocals, setLocals)
                if (comp.inserting || comp.rememberedValue() != indicatorKey) {
                    run { comp.updateRememberedValue(indicatorKey); comp.apply(indicatorKey, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(indicatorMaterialized, setModifier)
                comp.startReplaceGroup(-1566562297)
                // The dot count follows mediaSource.size, independently of the page count the
                // pager gets from lj.a_2.
                val pageCount = goodDetails.mediaSource.size
                val dots = ArrayList<Any>(pageCount)
                var page = 0
                val rectangle = androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape
                // One dot per media page, the current page fully opaque.
                while (page < pageCount) {
                    if (page == pagerState.j()) {
                        comp.startReplaceGroup(1485312261)
                        androidx.compose.foundation.layout.Box(modifier.padding(horizontal = androidx.compose.ui.unit.Dp(2f)).size(androidx.compose.ui.unit.Dp(6f)).clip(androidx.compose.foundation.shape.CircleShape).background(zf.w_2.b, rectangle), comp, 0)
                        comp.endReplaceGroup()
                    } else {
                        // Other pages use zf.w_2.b passed through z2.w_2.b with 0.4.
                        comp.startReplaceGroup(1485685935)
                        androidx.compose.foundation.layout.Box(modifier.padding(horizontal = androidx.compose.ui.unit.Dp(2f)).size(androidx.compose.ui.unit.Dp(6f)).clip(androidx.compose.foundation.shape.CircleShape).background(zf.w_2.b.copy(alpha = 0.4f), rectangle), comp, 0)
                        comp.endReplaceGroup()
                    }
                    dots.add(kotlin.Unit)
                    page++
                }
                comp.endReplaceGroup()
                comp.endNode()
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding8)), comp, 0)
                val name = goodDetails.name
                val nameSize = 24.sp
                val medium = zf.t.d
                val textColor = zf.w_2.g
                val padding16 = 16f
                Text(
                    name,
                    modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16)).fillMaxWidth(1.0f), textColor, nameSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368,
                    0, 130992
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding12)), comp, 0)
                // The discount layout needs a discountPercent above 0.0 and a non-null
                // discountedPrice. Otherwise only the normal price is shown.
                if (goodDetails.discountPercent != null && goodDetails.discountPercent!! > 0.0
                    && goodDetails.discountedPrice != null
                ) {
                    comp.startReplaceGroup(-1512924697)
                    val priceRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, top, comp, 0)
                    val priceRowKey = comp.compoundKeyHash
                    val priceRowLocals = comp.currentCompositionLocalMap
                    val priceRowMaterialized = comp.materialize(modifier)
                    val priceRowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    comp.startReusableNode()
                    if (comp.inserting) {
                        comp.createNode(priceRowConstructor)
                    } else {
                        comp.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(priceRowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(priceRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val priceRowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (comp.inserting || comp.rememberedValue() != priceRowKey) {
                        run { comp.updateRememberedValue(priceRowKey); comp.apply(priceRowKey, priceRowSetKeyHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(priceRowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The text is ou.b_2.b applied to the percentage, followed by "% off".
                    val discountText = wc.d_2.h(ou.b_2.b(goodDetails.discountPercent), "% off")
                    val discountSize = 24.sp
                    val bold = zf.t.b
                    val accent = zf.w_2.u
                    Text(
                        discountText, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), accent, discountSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    val discountedPrice = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.discountedPrice),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.discountedPrice)), comp
                    )
                    val discountedSize = 24.sp
                    val priceColor = zf.w_2.d
                    Text(
                        discountedPrice, modifier.padding(start = androidx.compose.ui.unit.Dp(padding12)), priceColor, discountedSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    comp.endNode()
                    comp.startReplaceGroup(1613798427)
                    val normalPriceBuilder = z3.c_2()
                    normalPriceBuilder.b(androidx.compose.ui.res.stringResource(R.string.normal_price, comp, 0) + ": ")
                    comp.startReplaceGroup(1613802524)
                    // The style opened here is closed in finally, so a failing lookup cannot leave
                    // it open on the builder.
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
                    comp.endReplaceGroup()
                    val normalPrice = normalPriceBuilder.h()
                    comp.endReplaceGroup()
                    val normalSize = 14.sp
                    val secondaryColor = zf.w_2.x
                    g4_2.c(
                        normalPrice, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), secondaryColor, normalSize, null,
                        null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, comp, 1576368, 0, 262064
                    )
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(-1510950741)
                    val priceText = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.price),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.price)), comp
                    )
                    val priceSize = 24.sp
                    val bold = zf.t.b
                    val priceColor = zf.w_2.d
                    Text(
                        priceText, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), priceColor, priceSize, null,
                        null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                    )
                    comp.endReplaceGroup()
                }
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding16)), comp, 0)
                val detailsTitle = androidx.compose.ui.res.stringResource(R.string.product_details, comp, 0)
                val detailsSize = 16.sp
                val detailsWeight = zf.t.b
                val detailsColor = zf.w_2.x
                Text(
                    detailsTitle, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), detailsColor, detailsSize, null, null,
                    detailsWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding8)), comp, 0)
                val intro = goodDetails.intro
                val introSize = 16.sp
                val introColor = detailsColor.copy(alpha = 0.9f)
                w1.a_2.a(
                    intro, modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16)), null, null, 0L, null, false,
                    introColor, introSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, null, null, false, null, null, null,
                    comp, 113246256, 48, 0, 33551996
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding16)), comp, 0)
                val inStock = androidx.compose.ui.res.stringResource(R.string.in_stock, comp, 0)
                val inStockSize = 16.sp
                val padding28 = 28f
                Text(
                    inStock, modifier.padding(start = androidx.compose.ui.unit.Dp(padding28)), textColor, inStockSize, null, null,
                    medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding8)), comp, 0)
                val optionModifier = androidx.compose.foundation.layout.c_2.i(
                            modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16)).fillMaxWidth(1.0f), 40f, 0.0f, 2
                        ).clip(androidx.compose.foundation.shape.CircleShape).background(zf.w_2.f, rectangle)
                // The option row is clickable only when goodsViewModel.h.i() is positive.
                val isLoggedIn = goodsViewModel.h.i() > 0
                comp.startReplaceGroup(1613894718)
                var openSheetSlot = comp.rememberedValue()
                if (openSheetSlot === empty) {
                    openSheetSlot = ri.c_2(showSheet, 5)
                    comp.updateRememberedValue(openSheetSlot)
                }
                val onOptionClick = openSheetSlot as Function0
                comp.endReplaceGroup()
                val clickableModifier = optionModifier.clickable(enabled = isLoggedIn, onClick = onOptionClick).padding(start = androidx.compose.ui.unit.Dp(padding16), end = androidx.compose.ui.unit.Dp(padding12))
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val horizontalStart = androidx.compose.foundation.layout.Arrangement.Start
                val optionRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalStart, centerVertically, comp, 48)
                val optionRowKey = comp.compoundKeyHash
                val optionRowLocals = comp.currentCompositionLocalMap
                val optionRowMaterialized = comp.materialize(clickableModifier)
                val optionRowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(optionRowConstructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionRowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val optionRowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (comp.inserting || comp.rememberedValue() != optionRowKey) {
                    run { comp.updateRememberedValue(optionRowKey); comp.apply(optionRowKey, optionRowSetKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionRowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val optionTextModifier = h1.n1_2.b(
                        h1.o1_2.b,
                        androidx.compose.foundation.layout.c_2.f(modifier), 1.0f
                    ).padding(start = androidx.compose.ui.unit.Dp(padding12))
                val optionColumnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, startAlignment, comp, 0)
                val optionColumnKey = comp.compoundKeyHash
                val optionColumnLocals = comp.currentCompositionLocalMap
                val optionColumnMaterialized = comp.materialize(optionTextModifier)
                val optionColumnConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(optionColumnConstructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionColumnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionColumnLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val optionColumnSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (comp.inserting || comp.rememberedValue() != optionColumnKey) {
                    run { comp.updateRememberedValue(optionColumnKey); comp.apply(optionColumnKey, optionColumnSetKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(optionColumnMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val amountText = androidx.compose.ui.res.stringResource(R.string.amount, comp, 0) + ": " + goodsViewModel.i.i()
                val amountSize = 16.sp
                val amountLineHeight = 16.sp
                Text(
                    amountText, null, zf.w_2.d(), amountSize, null, null, zf.t.a(), 0L, null, null, amountLineHeight, 0, false, 0, 0, null, null,
                    comp, 1576320, 6, 129970
                )
                val optionHint = androidx.compose.ui.res.stringResource(R.string.select_the_option, comp, 0)
                val hintSize = 12.sp
                val hintLineHeight = 12.sp
                Text(
                    optionHint, null, zf.w_2.b(), hintSize, null, null, zf.t.a(), 0L, null, null, hintLineHeight, 0, false, 0, 0, null, null,
                    comp, 1576320, 6, 129970
                )
                comp.endNode()
                // The arrow icon is built once and cached for later use.
                var arrowIcon = w2.l_2.a
                // w2.l_2.a is a shared field, so the path is built once and later compositions
                // reuse the same icon.
                if (arrowIcon == null) {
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
                b2.c0_2.a(arrowIcon!!, null, modifier.size(androidx.compose.ui.unit.Dp(18f)), arrowColor, comp, 3504)
                comp.endNode()
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding16)), comp, 0)
                val deliveryTitle = androidx.compose.ui.res.stringResource(R.string.delivery_information, comp, 0)
                val deliveryTitleSize = 16.sp
                val deliveryTitleWeight = zf.t.a()
                val deliveryTitleColor = zf.w_2.b()
                Text(
                    deliveryTitle, modifier.padding(start = androidx.compose.ui.unit.Dp(padding28)), deliveryTitleColor, deliveryTitleSize, null, null,
                    deliveryTitleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                val address = goodsViewModel.j.value as EditAddressRequest?
                comp.startReplaceGroup(1613956092)
                // Address details appear only once goodsViewModel.j holds an address.
                if (address != null) {
                    AddressDetails(address, comp, 0)
                }
                comp.endReplaceGroup()
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding16)), comp, 0)
                val addressButtonModifier = androidx.compose.foundation.layout.c_2.f(
                    modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16))
                )
                val buttonHeight = 48f
                w10.c_2.c(
                    addressButtonModifier.height(androidx.compose.ui.unit.Dp(buttonHeight)), androidx.compose.ui.res.stringResource(R.string.select_address, comp, 0),
                    zf.w_2.c(), null, null, ed.k_2(addressLauncher, 2), comp, 390, 24
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding16)), comp, 0)
                val deliveryFee: String
                // A fee of 0 or less shows the free2 text instead of a price.
                if (goodDetails.deliveryFee > 0.0) {
                    comp.startReplaceGroup(-1506306910)
                    deliveryFee = a0.s_2.V(
                        R.plurals.credit_count, ou.b_2.d(goodDetails.deliveryFee),
                        arrayOf<Any?>(ou.b_2.b(goodDetails.deliveryFee)), comp
                    )
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(-1506065265)
                    deliveryFee = androidx.compose.ui.res.stringResource(R.string.free2, comp, 0)
                    comp.endReplaceGroup()
                }
                val deliveryFeeText = a0.d_2.m(androidx.compose.ui.res.stringResource(R.string.delivery_fee, comp, 0), ": ", deliveryFee)
                val feeSize = 16.sp
                val feeWeight = zf.t.b()
                val feeColor = zf.w_2.d()
                Text(
                    deliveryFeeText, modifier.padding(start = androidx.compose.ui.unit.Dp(padding28)), feeColor, feeSize, null, null,
                    feeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding8)), comp, 0)
                val deliveryTimeModifier = modifier.padding(start = androidx.compose.ui.unit.Dp(padding16))
                val deliveryTimePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalStart, centerVertically, comp, 48)
                val deliveryTimeKey = comp.compoundKeyHash
                val deliveryTimeLocals = comp.currentCompositionLocalMap
                val deliveryTimeMaterialized = comp.materialize(deliveryTimeModifier)
                val deliveryTimeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(deliveryTimeConstructor)
                } else {
                    comp.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(deliveryTimePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(deliveryTimeLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val deliveryTimeSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (comp.inserting || comp.rememberedValue() != deliveryTimeKey) {
                    run { comp.updateRememberedValue(deliveryTimeKey); comp.apply(deliveryTimeKey, deliveryTimeSetKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(deliveryTimeMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                androidx.compose.foundation.Image(
                    androidx.compose.ui.res.painterResource(R.drawable.ic_delivery_cart, comp, 0), null,
                    modifier.size(androidx.compose.ui.unit.Dp(24f)), null, null, 0.0f, null, comp, 440, 120
                )
                val deliveryTime = androidx.compose.ui.res.stringResource(R.string.delivery_time, comp, 0)
                val deliveryTimeSize = 16.sp
                val deliveryTimeWeight = zf.t.a()
                Text(
                    deliveryTime, null, zf.w_2.b(), deliveryTimeSize, null, null, deliveryTimeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp,
                    1576320, 0, 130994
                )
                comp.endNode()
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding8)), comp, 0)
                val deliveryFeeTips = goodDetails.deliveryFeeTips
                val tipsSize = 16.sp
                val tipsWeight = zf.t.a()
                val tipsColor = zf.w_2.b()
                Text(
                    deliveryFeeTips, modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16)), tipsColor, tipsSize, null, null,
                    tipsWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                b2.l0_2.a(
                    androidx.compose.foundation.layout.c_2.f(modifier.padding(androidx.compose.ui.unit.Dp(padding16))), 1f,
                    zf.w_2.d(), comp, 438, 0
                )
                val buyButtonModifier = androidx.compose.foundation.layout.c_2.f(
                        modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16))
                    ).height(androidx.compose.ui.unit.Dp(buttonHeight))
                // The buy button's enabled state comes from canBuy, which is derived through
                // lj.a_2 from the view model.
                val buyEnabled = canBuy.value as Boolean
                w10.c_2.d(
                    buyButtonModifier, androidx.compose.ui.res.stringResource(R.string.buy_now, comp, 0), null, null, buyEnabled, false, false, 0L, 0L,
                    hg.g0_2(goodsViewModel, scopeContext, goodDetails, canBuy, coroutineScope, onDismissRequest, 5), comp, 196614, 460
                )
                androidx.compose.foundation.layout.Spacer(h1.b_2.g(modifier).padding(bottom = androidx.compose.ui.unit.Dp(padding12)), comp, 0)
                comp.endNode()
                comp.endNode()
            }
            comp.endReplaceGroup()
            comp.startReplaceGroup(-1249602033)
            // The option sheet exists only while showSheet is true.
            if (showSheet.value as Boolean) {
                val sheetState = b2.t1_2.f(true, comp, 6, 2)
                b2.t1_2.a(
                    ng.e_2(coroutineScope, sheetState, showSheet, 2), null, sheetState, 0.0f, null, zf.w_2.a(), 0L, 0.0f, 0L,
                    sd.b_2.a, null, null, androidx.compose.runtime.internal.rememberComposableLambda(-1568132397, true, gc.i_2(7, goodsViewModel, coroutineScope, sheetState, showSheet), comp, 54), comp,
                    805502976, 384, 3546
                )
            }
            comp.endReplaceGroup()
            // While goodsViewModel.f is true, w2.a_2.c is added over the page.
            if (goodsViewModel.f.value as Boolean) {
                w2.a_2.c(comp, 0)
            }
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.f(gc.a_2(healerId, type, title, screenViewModel, onDismissRequest, changed, 3))
        }
    }

    /**
     * Converts path strings to URIs and runs them through the t30 pipeline. On any exception the
     * plain File objects are returned instead, one per input string and in order.
     */
    @JvmStatic
    fun toUriList(list: ArrayList<String>): ArrayList<Any?> {
        val list1 = ArrayList<Any?>()
        for (str in list) {
            val uri: Uri
            // Strings rejected by both firebase.b_2 checks are treated as file paths. The rest are
            // parsed as URIs as they stand.
            if (!com.google.firebase.b_2.O(str) && !com.google.firebase.b_2.W(str)) {
                uri = Uri.fromFile(
                    File(str)
                )
            } else {
                uri = Uri.parse(str)
            }
            list1.add(uri)
        }

        // This list is empty only when the input is empty, so this branch returns an empty list.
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

            // c2.a is set to 100 both before and after d(list1).
            c2.a = 100
            c2.b = app
            c2.f = ArrayList<Any?>()
            c2.d(list1)
            c2.a = 100
            c2.e = vk.k_2(0)
            c2.c = vk.k_2(1)
            val f: t30.f_2 = c2.b()
            val list12 = ArrayList<Any?>()
            val objectsIterator = f.r.iterator()
            while (objectsIterator.hasNext()) {
                val source = objectsIterator.next() as t30.c_2
                var value: Any? = source
                // The context used for each conversion is c2.b, the value assigned above.
                val context = c2.b as Context
                // t30.c_2.a() runs after each entry whether or not the conversion throws. A throw
                // still ends in the File fallback below.
                try {
                    value =
                        f.a(context, source)
                } finally {
                    t30.c_2.a()
                }
                list12.add(value)
                // Entries are removed from f.r as they are converted, so f.r is empty once the
                // loop finishes.
                objectsIterator.remove()
            }

            return list12
        } catch (e: java.lang.Exception) {
            // A null message is not passed to dc.i_2.g, but the File fallback is returned either
            // way.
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

    @JvmStatic
    fun AddressDetails(request: EditAddressRequest, composer: androidx.compose.runtime.Composer, changed: Int) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1318493930)
        if (((if ((changed and 0xe) == 0) (if (comp.changed(request)) 4 else 2) or changed else changed) and 0xb) == 2 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val padding16 = 16f
            val cardModifier = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding16)).fillMaxWidth(1.0f).clip(zf.k_2.f).background(zf.w_2.i, androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape).padding(androidx.compose.ui.unit.Dp(12f))
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, comp, 0)
            val columnKey = comp.compoundKeyHash
            val columnLocals = comp.currentCompositionLocalMap
            val columnMaterialized = comp.materialize(cardModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != columnKey) {
                run { comp.updateRememberedValue(columnKey); comp.apply(columnKey, setKeyHash) }
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(columnMaterialized, setModifier)
            val nameLabel = androidx.compose.ui.res.stringResource(R.string.name, comp, 0)
            val nameLabelSize = 16.sp
            val bold = zf.t.b
            val labelColor = zf.w_2.x
            Text(
                nameLabel, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), labelColor, nameLabelSize, null, null, bold, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            val name = request.name
            val nameSize = 16.sp
            val medium = zf.t.d
            val valueColor = zf.w_2.g
            Text(
                name, null, valueColor, nameSize, null, null, medium, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0,
                130994
            )
            comp.startReplaceGroup(1977957642)
            val cpf = request.cpf
            // The CPF label and value appear only for a non-empty cpf. The other fields are always
            // shown.
            if (cpf != null && cpf.length != 0) {
                androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(4f)), comp, 0)
                val cpfLabel = androidx.compose.ui.res.stringResource(R.string.cpf, comp, 0)
                val cpfLabelSize = 16.sp
                Text(
                    cpfLabel, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), labelColor, cpfLabelSize, null, null,
                    bold, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
                )
                Text(
                    request.cpf, null, valueColor, 16.sp, null, null, medium, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, comp, 1576320, 0, 130994
                )
            }
            comp.endReplaceGroup()
            val padding4 = 4f
            androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding4)), comp, 0)
            val telephoneLabel = androidx.compose.ui.res.stringResource(R.string.telephone, comp, 0)
            val telephoneLabelSize = 16.sp
            Text(
                telephoneLabel, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), labelColor, telephoneLabelSize, null, null, bold,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            Text(
                request.telephone, null, valueColor, 16.sp, null, null, medium, 0L, null, null, 0L,
                0, false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(padding4)), comp, 0)
            val addressLabel = androidx.compose.ui.res.stringResource(R.string.address, comp, 0)
            val addressLabelSize = 16.sp
            Text(
                addressLabel, modifier.padding(start = androidx.compose.ui.unit.Dp(padding16)), labelColor, addressLabelSize, null, null, bold,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576368, 0, 130992
            )
            Text(
                request.street, null, valueColor, 16.sp, null, null, medium, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            Text(
                request.streetNot, null, valueColor, 16.sp, null, null, medium, 0L, null, null, 0L,
                0, false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            Text(
                request.city, null, valueColor, 16.sp, null, null, medium, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, comp, 1576320, 0, 130994
            )
            val rowModifier = modifier.fillMaxWidth(1.0f)
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, comp, 0)
            val rowKey = comp.compoundKeyHash
            val rowLocals = comp.currentCompositionLocalMap
            val rowMaterialized = comp.materialize(rowModifier)
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowLocals, setLocals)
            if (comp.inserting || comp.rememberedValue() != rowKey) {
                run { comp.updateRememberedValue(rowKey); comp.apply(rowKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(rowMaterialized, setModifier)
            val rowScope = h1.o1_2.b
            val state = request.state
            val stateSize = 16.sp
            Text(
                state, rowScope.d(modifier.fillMaxWidth(1.0f), 1.0f, true), valueColor, stateSize, null, null, medium,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0, 130992
            )
            val cep = request.cep
            val cepSize = 16.sp
            Text(
                cep, rowScope.d(modifier.fillMaxWidth(1.0f), 1.0f, true), valueColor, cepSize, null, null, medium,
                0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 1576320, 0, 130992
            )
            comp.endNode()
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.u_2(changed, 20, request))
        }
    }

    @JvmStatic
    fun PullRefreshContainer(
        refreshing: Boolean,
        onRefresh: Function0,
        modifier: androidx.compose.ui.Modifier?,
        enabled: Boolean,
        state: d2.s_2?,
        contentAlignment: s2.d_2?,
        indicator: Function3?,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int
    ) {
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1477531753)
        var dirty = if ((changed and 0xe) == 0) {
            (if (comp.changed(refreshing)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.changedInstance(onRefresh)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
        }
        val enabledDefault = defaults and 8
        var isEnabled = enabled
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
        }
        var fullDirty = (if ((0xe000 and changed) == 0) dirty or 0x2000 else dirty) or 0x1b0000
        if ((0x1c00000 and changed) == 0) {
            fullDirty = fullDirty or (if (comp.changedInstance(content)) 8388608 else 4194304)
        }
        var currentAlignment: s2.d_2?
        var currentIndicator: Function3?
        var currentState: d2.s_2?
        if ((0x16db6db and fullDirty) == 4793490 && comp.skipping) {
            comp.skipToGroupEnd()
            currentAlignment = contentAlignment
            currentIndicator = indicator
            currentState = state
        } else {
            comp.startDefaults()
            val finalDirty: Int
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
                currentState = state
                currentAlignment = contentAlignment
                finalDirty = fullDirty and 0xe000.inv()
                currentIndicator = indicator
            } else {
                // Without a modifier the plain androidx.compose.ui.Modifier is used. Without enabled the container is
                // enabled.
                currentModifier = if (modifierDefault != 0) androidx.compose.ui.Modifier else currentModifier
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val refreshState = com.bumptech.glide.f_2.P(arrayOf<Any>(), d2.u_2.b, d2.i_2.a, comp, 3072, 4) as d2.u_2
                val topStart = androidx.compose.ui.Alignment.Center
                currentIndicator = androidx.compose.runtime.internal.rememberComposableLambda(-2078339215, true, ag.g(0, refreshState, refreshing), comp, 54)
                finalDirty = fullDirty and 0xe000.inv()
                currentState = refreshState
                currentAlignment = topStart
            }
            comp.endDefaults()
            val containerModifier = d2.j_2.d(currentModifier, refreshing, currentState, isEnabled, onRefresh, 8)
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(currentAlignment, false)
            val boxKey = comp.compoundKeyHash
            val boxLocals = comp.currentCompositionLocalMap
            val boxMaterialized = comp.materialize(containerModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(constructor)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (comp.inserting || comp.rememberedValue() != boxKey) {
                run { comp.updateRememberedValue(boxKey); comp.apply(boxKey, setKeyHash) }
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Content is added first and the indicator after it, so the indicator draws on top.
            content.invoke(boxScope, comp, ((finalDirty shr 18) and 0x70) or 6)
            currentIndicator!!.invoke(boxScope, comp, ((finalDirty shr 15) and 0x70) or 6)
            comp.endNode()
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ag.f_2()
                refreshing, onRefresh, currentModifier, isEnabled, currentState, currentAlignment, currentIndicator, content,
                changed, defaults
            )
        }
    }

    /**
     * 4 and every value outside 0..6 map to CENTER.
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
     * Returns null when mode has no counterpart for the filter type used on this API level, so
     * callers must handle null.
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

    @JvmStatic
    fun DefaultLoadingIndicator(size: Int, strokeWidth: Int, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(1592516480)
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.changed(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            val strokeBits = if ((defaults and 2) == 0 && comp.changed(strokeWidth)) 32 else 16
            dirty = dirty or strokeBits
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.changed(color)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            comp.startDefaults()
            if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                comp.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (sizeDefault != 0) {
                    // The default size of 50 meets the threshold of 50 in CircularLoader, so this
                    // indicator with defaults always shows the animation, not a ring.
                    size = 50
                }
                if ((defaults and 2) != 0) {
                    // With the default size of 50, the stroke is derived from 2.5.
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
            comp.endDefaults()
            CircularLoader(size, strokeWidth, color, comp, dirty and 0x3fe, 0)
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.j_2(size, strokeWidth, changed, defaults, 1, color))
        }
    }

    @JvmStatic
    fun MediumLoadingIndicator(size: Int, strokeWidth: Int, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var size = size
        var strokeWidth = strokeWidth
        var color = color
        val comp = composer as androidx.compose.runtime.Composer
        comp.startRestartGroup(-1860306346)
        val sizeDefault = defaults and 1
        var dirty: Int
        if (sizeDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (comp.changed(size)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val strokeDefault = defaults and 2
        if (strokeDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (comp.changed(strokeWidth)) 32 else 16)
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (comp.changed(color)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            if (sizeDefault != 0) {
                // The default size of 24 is below 50, so this indicator draws a ring. The default
                // stroke here is a fixed 1 rather than derived from the size.
                size = 24
            }
            if (strokeDefault != 0) {
                strokeWidth = 1
            }
            color = if (colorDefault != 0) zf.w_2.b else color
            CircularLoader(size, strokeWidth, color, comp, dirty and 0x3fe, 0)
        }
        val scope = comp.endRestartGroup()
        if (scope != null) {
            scope.updateScope(bg.j_2(size, strokeWidth, changed, defaults, 2, color))
        }
    }
}
