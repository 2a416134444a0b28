/*
 * Gathers report files from the instrument directory, parses each one, keeps those whose parsed
 * data is valid, sorts them, and sends at most five as a JSON array tagged "anr_reports". All of
 * this runs in one straight pass inside uploadAnrReports. The send callback receives the whole
 * sorted list, not only the part that was sent. The method returns at once when
 * ReportGuard.shouldSkip() is true.
 */
package anr;

import app.compose.helpers.EventBus;
import app.enums.SegmentData;
import app.ordering.SortComparator;
import app.ui.util.UiHelpers;

import collections.ListUtils2;

import com.bumptech.glide.e_2;

import filters.IndexedFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import ranges.IntRangeIterator;

import reporting.ReportGuard;

public abstract class AnrReportUploader {
    public static final AtomicBoolean uploadRunning = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        if (ReportGuard.shouldSkip()) {
            return;
        }
        File dir = UiHelpers.getInstrumentDirectory();
        File[] reportFiles;
        // A missing directory and a null from listFiles (which File returns when the path is not a
        // readable directory or an I/O error occurs) both become an empty array, so the later
        // loops do nothing and an empty payload is sent.
        if (dir == null) {
            reportFiles = new File[0];
        } else {
            reportFiles = dir.listFiles(new IndexedFileFilter(7));
            if (reportFiles == null) {
                reportFiles = new File[0];
            }
        }
        ArrayList parsedReports = new ArrayList(reportFiles.length);
        int idx = 0;
        int length = reportFiles.length;
        while (idx < length) {
            File reportFile = reportFiles[idx];
            parsedReports.add(EventBus.parseCrashLog(reportFile));
            idx++;
        }
        ArrayList filtered = new ArrayList();
        Iterator iterator = parsedReports.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            SegmentData segmentData = (SegmentData) element;
            if (segmentData.isValid()) {
                filtered.add(element);
            }
        }
        List orderedReports = ListUtils2.sortedWith(new SortComparator(14), filtered);
        JSONArray payload = new JSONArray();
        // At most the first five reports are sent.
        IntRangeIterator it = e_2.s0(0, Math.min(orderedReports.size(), 5)).iterator();
        while (it.hasNext) {
            int nextIndex = it.nextInt();
            payload.put(orderedReports.get(nextIndex));
        }
        UiHelpers.sendReports("anr_reports", payload, new ReportUploadCallback(orderedReports, 0));
    }
}
