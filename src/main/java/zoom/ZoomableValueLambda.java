/*
 * Computes the derived geometry values of a ContentGeometry state as one Function0, with caseIndex
 * picking the value. Later cases read earlier results back through the state's holders, such as
 * rotatedContentSize, baseScale, scaledContentSize, alignmentOffset and displayRect. Every case
 * reads the state when invoked, not when built. Packed longs keep x or width in the high 32 bits
 * and y or height in the low 32 bits, as the shifts in cases 3 and 4 show.
 */
package zoom;

import alignment.ContentAlignment;

import app.bridge.AppHelpers;
import app.media4.AvatarImage;

import functions.Function0;

import geometry.AlignmentValue;
import geometry.FactorValue;
import geometry.MeasureConstants;
import geometry.OffsetValue;
import geometry.RectValue;
import geometry.ScaleFactor;
import geometry.ScaleValue;
import geometry.SizeExtractor;
import geometry.SizePacker;
import geometry.TransformState;

import imaging.ImageLoader;

import transform.TransformSpec;

// Each case computes one lazily derived value of the content geometry.
public final class ZoomableValueLambda implements Function0 {

        /**
         * Indexes 0 to 8 each have a case; any other value, negatives included, falls to the
         * default, which builds the TransformState.
         */
        public final int caseIndex;

        public final ContentGeometry state;

        public ZoomableValueLambda(ContentGeometry state, int index) {
            this.caseIndex = index;
            this.state = state;
        }
        @Override
        public final Object invoke() {
            switch (this.caseIndex) {
                case 0: {
                    // Derives a packed size from the rotation and the unrotated content size and
                    // wraps it as MeasureConstants, the type later cases read from
                    // rotatedContentSize.
                    long flippedSize = com.google.firebase.b_2.q0(state.rotation, state.contentSize);
                    return new MeasureConstants(flippedSize);
                }
                case 1: {
                    long contentSize = com.google.firebase.b_2.C0(((MeasureConstants) state.rotatedContentSize.getValue()).packedValue);
                    long intrinsicSize = com.google.firebase.b_2.C0(state.containerSize);
                    // The base scale is the content scale policy applied to the converted rotated
                    // size against the converted container size.
                    long scale = state.contentScale.computeScaleFactor(contentSize, intrinsicSize);
                    return new ScaleValue(scale);
                }
                case 2: {
                    long contentSize = com.google.firebase.b_2.C0(((MeasureConstants) state.rotatedContentSize.getValue()).packedValue);
                    long scale = ((ScaleValue) state.baseScale.getValue()).packedValue;
                    // The scaled size is the rotated size times the base scale; with a uniform
                    // scale of 0.5, 400x300 becomes 200x150.
                    long scaledSize = SizePacker.times(contentSize, scale);
                    return new SizeExtractor(scaledSize);
                }
                case 3: {
                    long containerSize = state.containerSize;
                    RectValue contentRect;
                    // When the check on the container size or on the content size returns true,
                    // the rect is RectValue.ZERO and the rotation is never validated.
                    if (!com.google.firebase.b_2.P(containerSize)) {
                        long originalSize = state.contentSize;
                        if (!com.google.firebase.b_2.P(originalSize)) {
                            int rot = state.rotation;
                            // Any multiple of 90 passes, negatives included, so -90, 0 and 270 are
                            // accepted, while 45 throws IllegalArgumentException.
                            if (rot % 90 != 0) {
                                throw new IllegalArgumentException("rotation must be multiple of 90");
                            }

                            // Rotations of 0 and 180 give a container-sized rect at the origin;
                            // 90, 270 and -90 leave a remainder and take the quarter-turn branch.
                            if (rot % 180 == 0) {
                                int marker = MeasureConstants.MARKER;
                                contentRect = new RectValue(0.0F, 0.0F, (int) (containerSize >> 32), (int) (containerSize & 0xFFFFFFFFL));
                            } else {
                                long normalizedIntrinsic = com.google.firebase.b_2.C0(originalSize);
                                float halfWidth = SizeExtractor.width(normalizedIntrinsic) / 2f;
                                float halfHeight = SizeExtractor.height(normalizedIntrinsic) / 2f;
                                long packedOriginal = AppHelpers.packFloats(halfWidth, halfHeight);
                                // Example: a converted size of 400x300 has halves 200 and 150,
                                // giving offsetX 50 and offsetY -50.
                                float offsetX = OffsetValue.x(packedOriginal) - OffsetValue.y(packedOriginal);
                                float offsetY = OffsetValue.y(packedOriginal) - OffsetValue.x(packedOriginal);
                                int marker = MeasureConstants.MARKER;
                                // A quarter turn swaps width and height.
                                int boundsWidth = (int) (originalSize & 0xFFFFFFFFL);
                                float rightX = boundsWidth + offsetX;
                                int boundsHeight = (int) (originalSize >> 32);
                                float bottomY = boundsHeight + offsetY;
                                // Continuing with a stored size of 400x300, boundsWidth is 300 and
                                // boundsHeight is 400, so the rect is (50, -50, 350, 350): 300
                                // wide, 400 tall, centred on (200, 150).
                                contentRect = new RectValue(offsetX, offsetY, rightX, bottomY);
                            }
                        } else {
                            contentRect = RectValue.ZERO;
                        }
                    } else {
                        contentRect = RectValue.ZERO;
                    }

                    long contentCenter = AlignmentValue.ZERO;
                    long packedCenter = AppHelpers.packFloats(contentRect.left, contentRect.top);
                    // Subtracts the rect's top-left from AlignmentValue.ZERO on each axis, then
                    // scales that difference by the base scale.
                    long packedDiff = AppHelpers.packFloats(
                            (int) (contentCenter >> 32) - OffsetValue.x(packedCenter), (int) (contentCenter & 0xFFFFFFFFL) - OffsetValue.y(packedCenter)
                    );
                    long scale = ((ScaleValue) state.baseScale.getValue()).packedValue;
                    return new OffsetValue(AppHelpers.scaleOffset(packedDiff, scale));
                }
                case 4: {
                    ContentAlignment alignment = state.alignment;
                    long scaledSize = ((SizeExtractor) state.scaledContentSize.getValue()).packedValue;
                    // An unspecified scaled size is aligned as MeasureConstants.ZERO; otherwise
                    // width and height are first rounded to integers, and the alignment accounts
                    // for the layout direction.
                    long aligned = alignment.align(
                            scaledSize != SizeExtractor.UNSPECIFIED ?
                                    com.google.firebase.b_2.b(
                                            AvatarImage.roundFloatToInt(SizeExtractor.width(scaledSize)), AvatarImage.roundFloatToInt(SizeExtractor.height(scaledSize))
                                    ) : MeasureConstants.ZERO,
                            state.containerSize,
                            state.layoutDirection
                    );
                    int marker = AlignmentValue.MARKER;
                    long packedAligned = AppHelpers.packFloats((int) (aligned >> 32), (int) (aligned & 0xFFFFFFFFL));
                    return new OffsetValue(packedAligned);
                }
                case 5: {
                    long scaledContentOffset = OffsetValue.add(((OffsetValue) state.alignmentOffset.getValue()).packedValue, state.displayOffset());
                    return new OffsetValue(scaledContentOffset);
                }
                case 6: {
                    long boundsSize = state.containerSize;
                    long unscaledSize = com.google.firebase.b_2.C0(state.contentSize);
                    float halfWidth = SizeExtractor.width(unscaledSize) / 2f;
                    float halfHeight = SizeExtractor.height(unscaledSize) / 2f;
                    long packedSizeHalf = AppHelpers.packFloats(halfWidth, halfHeight);
                    float halfX = OffsetValue.x(packedSizeHalf);
                    int marker = MeasureConstants.MARKER;
                    // Half the content size is divided by the container size on each axis; for
                    // example, content 400x300 in an 800x600 container gives 0.25 and 0.25. The
                    // division is done in float, so a zero container side gives Infinity or NaN,
                    // not an exception.
                    float xRatio = halfX / (int) (boundsSize >> 32);
                    float yRatio = OffsetValue.y(packedSizeHalf) / (int) (boundsSize & 0xFFFFFFFFL);
                    long packedRatio = ScaleFactor.pack(xRatio, yRatio);
                    return new FactorValue(packedRatio);
                }
                case 7: {
                    float left = OffsetValue.x(this.state.displayOffset());
                    float top = OffsetValue.y(this.state.displayOffset());
                    // The rect spans displayOffset() plus the scaled size; for example, offset
                    // (10, 20) with size 200x150 gives (10, 20, 210, 170).
                    float right = OffsetValue.x(this.state.displayOffset()) + SizeExtractor.width(((SizeExtractor) this.state.scaledContentSize.getValue()).packedValue);
                    float bottom = OffsetValue.y(this.state.displayOffset()) + SizeExtractor.height(((SizeExtractor) this.state.scaledContentSize.getValue()).packedValue);
                    return new RectValue(left, top, right, bottom);
                }
                case 8: {
                    RectValue displayRect = (RectValue) this.state.displayRect.getValue();
                    long normalizedSize = com.google.firebase.b_2.C0(this.state.containerSize);
                    // Passes the converted container size and the display rect to
                    // ImageLoader.constrainRect and returns its result unchanged.
                    return ImageLoader.constrainRect(normalizedSize, displayRect);
                }

                default: {
                    long scaleFactor = ((ScaleValue) this.state.baseScale.getValue()).packedValue;
                    long unspecifiedOffset = ScaleFactor.identity();
                    long baseOffset = ((OffsetValue) this.state.baseOffset.getValue()).packedValue;
                    float rotation = this.state.rotation;
                    long combinedScale = ((FactorValue) this.state.rotationOrigin.getValue()).packedValue;
                    TransformSpec spec = FactorValue.DEFAULT_SPEC;
                    // Builds the base transform from the base scale, base offset, rotation widened
                    // to float, ScaleFactor.identity() and the rotation origin.
                    return new TransformState(scaleFactor, baseOffset, rotation, unspecifiedOffset, combinedScale);
                }
            }
        }
    }
