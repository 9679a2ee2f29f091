package report

/**
 * The owner that reports an API error. ui.main.UiTaskRunnable(reporter, error) takes one but keeps
 * only the error (task kind 5), so no member is called on it.
 */
interface ErrorReporter
