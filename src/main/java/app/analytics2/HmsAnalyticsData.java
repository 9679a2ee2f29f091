/*
 * Subclass of HianalyticsBaseData that adds no fields or methods of its own.
 */
package app.analytics2;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public final class HmsAnalyticsData extends HianalyticsBaseData {

}
