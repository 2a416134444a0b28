/*
 * Closed to Success and Failure, so a when over ReportResult needs no else branch.
 */
package app.report2

/** Outcome of one report, posted to ReportViewModel.reportResult. */
sealed class ReportResult

object Success : ReportResult()

object Failure : ReportResult()
