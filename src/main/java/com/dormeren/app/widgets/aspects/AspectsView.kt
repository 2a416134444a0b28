/*
 * Draws a grid of planets with aspect markers. The planet list comes from a lazily resolved
 * provider, and setAspects stores the aspects and then posts a rebuild that creates one PlanetView
 * per cell. Column 0 and the diagonal show planet images, and cells below the diagonal show the
 * aspect between a column planet and a row planet. onMeasure derives a square cell size from the
 * width and the planet count, and onLayout places each child by its xIdx and yIdx, so both depend
 * on cellSize.
 */
package com.dormeren.app.widgets.aspects

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.iterator

import com.dormeren.app.R
import com.dormeren.app.ui.predictions.entity.Aspect

import app.dispatch2.ClickDispatcher

import util.ScreenUtils

import app.predictions.PlanetConstants

import app.predictions.model.PlanetItem

import app.media2.ImageUtils

import app.challenge.ui.ServiceProvider

import java.util.Locale

import kotlin.math.min

class AspectsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Resolved on the first getPlanets call and cached; getPlanets casts it unchecked to a planet
     * list.
     */
    private val planets = lazy(ServiceProvider(10))
    /**
     * The view's own copy of the last list passed to setAspects.
     */
    private val aspects = mutableListOf<Aspect>()

    private val aspectIcons = mapOf(
        "conjunction" to R.drawable.ic_alert,
        "square" to R.drawable.ic_square,
        "sextile" to R.drawable.ic_alert,
        "trine" to R.drawable.ic_alert,
        "opposition" to R.drawable.ic_alert
    )

    /**
     * Icon side, capped at 20 dp; cell side comes from the last measure.
     */
    private var iconSize = 0
    private var cellSize = 0

    private fun getPlanets() = planets.value as List<PlanetItem>

    private fun populateAspects() {
        // Clears the old cells so repeated rebuilds don't stack children.
        removeAllViews()

        val size = getPlanets().size

        // Column 0 labels for planets 1 to size-1; planet 0 gets no label and appears only as its
        // diagonal icon.
        for (i in 1 until size) {
            val v = createPlanetView(0, i, getPlanets()[i])
            addView(v, cellSize, cellSize)
        }

        // Diagonal: planet k sits at column k+1 and row k+1.
        getPlanets().forEachIndexed { index, planetItem ->
            val v = createPlanetView(1 + index, 1 + index, planetItem)
            addView(v, cellSize, cellSize)
        }

        // Row i+1 gets empty cells in columns 1 to i, below the diagonal; with 3 planets that is 1
        // + 2 = 3 cells.
        for (i in 1 until size) {
            for (j in 1..i) {
                val v = createPlanetView(j, i, null)
                addView(v, cellSize, cellSize)
            }
        }


    }

    private fun setSquareSize(size: Int) {
        cellSize = size
        // With 108 px cells on a screen where 20 dp is 60 px, icons come out at 60 px.
        iconSize = min(size, ScreenUtils.dpToPx(20))
    }

    fun createPlanetView(x: Int, y: Int, planet: PlanetItem?): PlanetView {
        val iv = PlanetView(context)
        iv.xIdx = x
        iv.yIdx = y

        iv.foregroundGravity = Gravity.CENTER
        iv.scaleType = ImageView.ScaleType.CENTER_INSIDE

        iv.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.c_green_main))

        if (planet == null) {
            // Indexes PlanetConstants.names with the row and with the column less one, so names must
            // have at least size entries.
            val (x1, x2) = PlanetConstants.names[x - 1] to PlanetConstants.names[y]
            // Matches planetOne to the column name and planetTwo to the row name only, ignoring
            // case; a pair stored the other way round is not found.
            val aspect = aspects.find {
                it.planetOne.equals(x1, true) && it.planetTwo.equals(x2, true)
            }
            // The elvis branch runs only when there is no aspect or no aspect name; a known aspect
            // with an unmapped name still gets the square background but no icon.
            aspect?.aspect?.lowercase()?.let { a ->
                aspectIcons[a]?.let { res ->
                    iv.setImageResource(res)
                }
                iv.setBackgroundResource(R.drawable.square_solid_green_main_border_1_green_2)
            } ?: iv.setBackgroundResource(R.drawable.round_0_border_1_green_2)

        } else {

            // The asset path uses the lowercased planet name, so a planet named Sun loads
            // planet/sun.svg.
            ImageUtils.run { iv.loadImage(
                "file:///android_asset/planet/${planet.planet.lowercase(Locale.ROOT)}.svg",
                ScreenUtils.sizeForView(iconSize, iv).toFloat()
            ) }
            // A non-empty planet name marks this as an icon cell for onLayout.
            iv.planet = planet.planet
            iv.setBackgroundResource(R.drawable.round_0_border_1_green_2)
        }

        iv.setOnClickListener(ClickDispatcher(iv, 23))

        return iv
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only PlanetView children are placed here; any other child is left unpositioned.
        val children = iterator().asSequence().toList().filterIsInstance(PlanetView::class.java)

        children.forEach {

            // Empty cells and first-column labels sit one row below their index
            if (it.planet.isEmpty()) {
                val t = (1 + it.yIdx) * cellSize
                it.layout(
                    it.xIdx * cellSize, t,
                    it.xIdx * cellSize + cellSize, t + cellSize
                )
            } else {
                // Diagonal icon k keeps its yIdx as the row, so planet i's shifted label lines up
                // with its own diagonal icon at row i+1.
                val t = (if (it.xIdx == 0) {
                    1 + it.yIdx
                } else it.yIdx) * cellSize
                it.layout(
                    it.xIdx * cellSize, t,
                    it.xIdx * cellSize + cellSize, t + cellSize
                )
            }
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // One extra cell for the label column: a width of 1080 with 9 planets gives 1080 / 10 =
        // 108 px cells.
        setSquareSize((MeasureSpec.getSize(widthMeasureSpec) / (getPlanets().size + 1f)).toInt())

        // Height is fixed to size+1 cells, 1080 px in that example, whatever the parent offered.
        setMeasuredDimension(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                cellSize * (getPlanets().size + 1), MeasureSpec.EXACTLY
            )
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Copies into the view's own list, then defers the rebuild with post so it runs on the UI
     * thread after this call returns.
     */
    fun setAspects(aspects: List<Aspect>) {
        this.aspects.clear()
        this.aspects.addAll(aspects)

        post {
            populateAspects()
        }
    }

    companion object {
        /** The deferred rebuild setAspects posts (run through PostRunnable2 kind 7). */
        fun refreshAspects(view: AspectsView) = view.populateAspects()
    }

}
