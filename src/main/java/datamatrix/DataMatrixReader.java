/*
 * Reads a Data Matrix symbol from a binary bitmap in one of two ways and wraps the decoded output
 * in a Result. Without a PURE_BARCODE hint, a Detector supplies four candidate points, and the
 * reader works out which three form the L-shaped corner. It then estimates the fourth corner,
 * counts transitions to size the module grid, and samples that grid through the detector. With the
 * hint, it assumes an upright symbol and samples module centres straight from the image. Both
 * paths hand the sampled BitMatrix to the one shared decoder, and any throwable leaves unchanged
 * through rethrow.
 */
package datamatrix;

import ed.BitMatrix;
import ed.DecoderResult;

import id.b_2;

import app.tasks2.BinaryBitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.Detector;

import zc.BarcodeFormat;
import zc.DecodeHintType;
import zc.NotFoundException;
import zc.Reader;
import zc.Result;
import zc.ResultMetadataType;
import zc.ResultPoint;

public final class DataMatrixReader implements Reader {
    /**
     * Shared zero-length array given as the result points of every pure-barcode decode, so that
     * path allocates no new array.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    /**
     * One decoder instance serves both branches of decode; the BitMatrix it is given is always
     * built locally for each call.
     */
    public final b_2 decoder = new b_2(0);

    @Override
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) {
        try {
            ResultPoint[] points;
            DecoderResult decoderResult;
            // Only the presence of the PURE_BARCODE key matters; its value is never read, and a
            // null hint map takes the detection path.
            if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
                Detector detector = new Detector(binaryBitmap.d());
                ResultPoint[] cornerPoints = detector.b.b();
                ResultPoint pointA = cornerPoints[0];
                ResultPoint pointB = cornerPoints[1];
                ResultPoint pointC = cornerPoints[2];
                ResultPoint pointD = cornerPoints[3];
                // The four entries pair the points as A-B, A-C, B-D and C-D, which are the sides
                // of a quadrilateral with A opposite D and B opposite C.
                ArrayList arrayList = new ArrayList(4);
                arrayList.add(detector.transitionsBetween(pointA, pointB));
                arrayList.add(detector.transitionsBetween(pointA, pointC));
                arrayList.add(detector.transitionsBetween(pointB, pointD));
                arrayList.add(detector.transitionsBetween(pointC, pointD));
                Collections.sort(arrayList, new Detector.ResultPointsAndTransitionsComparator());
                // After sorting with the detector's comparator, the first two sides are taken as
                // the two arms of the L.
                Detector.ResultPointsAndTransitions lSideOne = (Detector.ResultPointsAndTransitions) arrayList.get(0);
                Detector.ResultPointsAndTransitions lSideTwo = (Detector.ResultPointsAndTransitions) arrayList.get(1);
                // Each endpoint of the two chosen sides is counted. If the sides are A-B and A-C,
                // A is counted twice and B and C once, so A becomes the corner and B and C the
                // ends. Sides that share no point leave no count of 2, so corner stays null and
                // the check below throws.
                HashMap pointCount = new HashMap();
                Detector.increment(pointCount, lSideOne.a);
                Detector.increment(pointCount, lSideOne.b);
                Detector.increment(pointCount, lSideTwo.a);
                Detector.increment(pointCount, lSideTwo.b);
                ResultPoint firstEnd = null;
                ResultPoint corner = null;
                ResultPoint secondEnd = null;
                // HashMap iteration order is unspecified, so which end lands in firstEnd or
                // secondEnd is arbitrary; the ordering call below settles their roles.
                for (Map.Entry entry : (Set<Map.Entry>) pointCount.entrySet()) {
                    ResultPoint point = (ResultPoint) entry.getKey();
                    if (((Integer) entry.getValue()).intValue() == 2) {
                        corner = point;
                    } else if (firstEnd == null) {
                        firstEnd = point;
                    } else {
                        secondEnd = point;
                    }
                }
                if (firstEnd == null || corner == null || secondEnd == null) {
                    throw NotFoundException.q;
                }
                ResultPoint[] corners = new ResultPoint[]{firstEnd, corner, secondEnd};
                // orderBestPatterns rearranges the array in place, and its three slots are then
                // read as bottomRight, bottomLeft and topLeft.
                ResultPoint.orderBestPatterns(corners);
                ResultPoint bottomRight = corners[0];
                ResultPoint bottomLeft = corners[1];
                ResultPoint topLeft = corners[2];
                // The fourth corner is whichever of A, B, C, D was never counted, tested in that
                // order; with A, B and C counted it is D.
                ResultPoint topRight = pointCount.containsKey(pointA) ? !pointCount.containsKey(pointB) ? pointB : !pointCount.containsKey(pointC) ? pointC : pointD : pointA;
                // Transitions along the top edge and the right edge give the first dimension
                // estimates.
                int dimensionTop = detector.transitionsBetween(topLeft, topRight).c;
                int dimensionRight = detector.transitionsBetween(bottomRight, topRight).c;
                // Each estimate is rounded up to even and then raised by 2, so 13 becomes 16 and
                // 14 also becomes 16.
                if ((dimensionTop & 1) == 1) {
                    dimensionTop++;
                }
                dimensionTop += 2;
                if ((dimensionRight & 1) == 1) {
                    dimensionRight++;
                }
                dimensionRight += 2;
                BitMatrix bits;
                ResultPoint corrected;
                // A side ratio of at least 7:4 either way selects the rectangular path. Top 32 and
                // right 16 give 128 >= 112, so rectangular; 16 and 14 give 64 < 98 and 56 < 112,
                // so square.
                if (dimensionTop * 4 >= dimensionRight * 7 || dimensionRight * 4 >= dimensionTop * 7) {
                    // Rectangular symbol
                    float moduleTop = (float) i8.a_2.l0(ResultPoint.distance(bottomLeft, bottomRight)) / dimensionTop;
                    int topSpan = i8.a_2.l0(ResultPoint.distance(topLeft, topRight));
                    // candidateTop is topRight shifted by one module length, moduleTop, along the
                    // topLeft-to-topRight difference scaled down by topSpan. candidateRight does
                    // the same along bottomRight-to-topRight, using moduleRight and rightSpan.
                    ResultPoint candidateTop = new ResultPoint((topRight.a - topLeft.a) / topSpan * moduleTop + topRight.a, moduleTop * ((topRight.b - topLeft.b) / topSpan) + topRight.b);
                    float moduleRight = (float) i8.a_2.l0(ResultPoint.distance(bottomLeft, topLeft)) / dimensionRight;
                    int rightSpan = i8.a_2.l0(ResultPoint.distance(bottomRight, topRight));
                    ResultPoint candidateRight = new ResultPoint((topRight.a - bottomRight.a) / rightSpan * moduleRight + topRight.a, moduleRight * ((topRight.b - bottomRight.b) / rightSpan) + topRight.b);
                    // Only candidates the detector accepts are considered; when both pass, the one
                    // whose transition counts best match the estimates wins.
                    if (detector.isValid(candidateTop)) {
                        if (detector.isValid(candidateRight)) {
                            // Each error adds how far the counts from topLeft and from bottomRight
                            // to a candidate miss dimensionTop and dimensionRight. With errorTop 2
                            // and errorRight 3, candidateTop is kept, and a tie also keeps
                            // candidateTop.
                            int errorTop = Math.abs(dimensionTop - detector.transitionsBetween(topLeft, candidateTop).c) + Math.abs(dimensionRight - detector.transitionsBetween(bottomRight, candidateTop).c);
                            int errorRight = Math.abs(dimensionTop - detector.transitionsBetween(topLeft, candidateRight).c) + Math.abs(dimensionRight - detector.transitionsBetween(bottomRight, candidateRight).c);
                            corrected = errorTop <= errorRight ? candidateTop : candidateRight;
                        } else {
                            corrected = candidateTop;
                        }
                    } else if (!detector.isValid(candidateRight)) {
                        corrected = null;
                    } else {
                        corrected = candidateRight;
                    }
                    // When neither candidate is valid, corrected stays null and the original
                    // topRight is kept.
                    if (corrected != null) {
                        topRight = corrected;
                    }
                    // Counts are retaken against the possibly moved topRight and rounded up to
                    // even without the +2 used for the estimates, so 17 becomes 18.
                    int correctedTop = detector.transitionsBetween(topLeft, topRight).c;
                    int correctedRight = detector.transitionsBetween(bottomRight, topRight).c;
                    if ((correctedTop & 1) == 1) {
                        correctedTop++;
                    }
                    if ((correctedRight & 1) == 1) {
                        correctedRight++;
                    }
                    // sampleGrid gets the corners in the order topLeft, bottomLeft, bottomRight,
                    // topRight, followed by the top and right counts.
                    bits = Detector.sampleGrid(detector.a, topLeft, bottomLeft, bottomRight, topRight, correctedTop, correctedRight);
                } else {
                    // Square symbol
                    int dimension = Math.min(dimensionRight, dimensionTop);
                    // The smaller estimate serves as the single dimension for both module lengths.
                    float moduleTop = (float) i8.a_2.l0(ResultPoint.distance(bottomLeft, bottomRight)) / dimension;
                    int topSpan = i8.a_2.l0(ResultPoint.distance(topLeft, topRight));
                    ResultPoint candidateTop = new ResultPoint((topRight.a - topLeft.a) / topSpan * moduleTop + topRight.a, moduleTop * ((topRight.b - topLeft.b) / topSpan) + topRight.b);
                    float moduleRight = (float) i8.a_2.l0(ResultPoint.distance(bottomLeft, topLeft)) / dimension;
                    int rightSpan = i8.a_2.l0(ResultPoint.distance(bottomRight, topRight));
                    ResultPoint candidateRight = new ResultPoint((topRight.a - bottomRight.a) / rightSpan * moduleRight + topRight.a, moduleRight * ((topRight.b - bottomRight.b) / rightSpan) + topRight.b);
                    if (detector.isValid(candidateTop)) {
                        if (detector.isValid(candidateRight)) {
                            // The candidate whose two transition counts differ least, the more
                            // square fit, is chosen; ties go to candidateTop.
                            corrected = Math.abs(detector.transitionsBetween(topLeft, candidateTop).c - detector.transitionsBetween(bottomRight, candidateTop).c) <= Math.abs(detector.transitionsBetween(topLeft, candidateRight).c - detector.transitionsBetween(bottomRight, candidateRight).c) ? candidateTop : candidateRight;
                        } else {
                            corrected = candidateTop;
                        }
                    } else if (!detector.isValid(candidateRight)) {
                        corrected = null;
                    } else {
                        corrected = candidateRight;
                    }
                    if (corrected != null) {
                        topRight = corrected;
                    }
                    // The larger count plus one, rounded up to even, sizes both axes: a maximum of
                    // 12 gives 13 then 14, and a maximum of 13 gives 14.
                    int correctedDimension = Math.max(detector.transitionsBetween(topLeft, topRight).c, detector.transitionsBetween(bottomRight, topRight).c) + 1;
                    if ((correctedDimension & 1) == 1) {
                        correctedDimension++;
                    }
                    bits = Detector.sampleGrid(detector.a, topLeft, bottomLeft, bottomRight, topRight, correctedDimension, correctedDimension);
                }
                // Detected points are reported in the same corner order that was passed to
                // sampleGrid.
                points = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
                decoderResult = this.decoder.b(bits);
            } else {
                BitMatrix image = binaryBitmap.d();
                int[] leftTopBlack = image.g();
                int[] rightBottomBlack = image.e();
                // If either lookup returns null, nothing is decoded and the call throws.
                if (leftTopBlack == null || rightBottomBlack == null) {
                    throw NotFoundException.q;
                }
                int width = image.o;
                int x = leftTopBlack[0];
                int y = leftTopBlack[1];
                // Walking right from leftTopBlack along its row up to the first unset pixel
                // measures the run of set pixels there; reaching width throws. With left 10 and x
                // stopping at 14, moduleSize is 4.
                while (x < width && image.get(x, y)) {
                    x++;
                }
                if (x == width) {
                    throw NotFoundException.q;
                }
                int left = leftTopBlack[0];
                int moduleSize = x - left;
                if (moduleSize == 0) {
                    throw NotFoundException.q;
                }
                int top = leftTopBlack[1];
                int bottom = rightBottomBlack[1];
                // The extent plus one is divided by moduleSize using integer division:
                // rightBottomBlack[0] of 89 and left 10 give 80 / 4 = 20 modules.
                int matrixWidth = (rightBottomBlack[0] - left + 1) / moduleSize;
                int matrixHeight = (bottom - top + 1) / moduleSize;
                if (matrixWidth <= 0 || matrixHeight <= 0) {
                    throw NotFoundException.q;
                }
                // Sample each module at its center
                int nudge = moduleSize / 2;
                // With moduleSize 4 the nudge is 2, so column c is read at pixel column 4c + left
                // + 2 and row r at 4r + top + 2.
                int sampleTop = top + nudge;
                int sampleLeft = left + nudge;
                BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
                for (int row = 0; row < matrixHeight; row++) {
                    int rowOffset = row * moduleSize + sampleTop;
                    for (int column = 0; column < matrixWidth; column++) {
                        // Only set samples call bits.h; every other cell stays as the new
                        // BitMatrix created it.
                        if (image.get(column * moduleSize + sampleLeft, rowOffset)) {
                            bits.h(column, row);
                        }
                    }
                }
                decoderResult = this.decoder.b(bits);
                points = EMPTY_POINTS;
            }
            // Both branches meet here with points and decoderResult already set.
            Result result = new Result(decoderResult.b, decoderResult.a, points, BarcodeFormat.DATA_MATRIX);
            List byteSegments = decoderResult.c;
            // Byte segments and the error-correction level are attached as metadata only when the
            // decoder supplied them.
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String errorCorrectionLevel = decoderResult.d;
            if (errorCorrectionLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns. Writing throw lets the compiler treat this catch as ending
            // the method, and the original throwable, checked or not, reaches the caller
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The reader keeps no per-call fields of its own: the detector, grids and points are all
     * locals inside decode.
     */
    @Override
    public final void reset() {
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
