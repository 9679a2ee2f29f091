/*
 * Value object for a removal task request, holding a model type and the list of items to remove.
 * equals, hashCode and toString all use both fields, and the action type is always reported as 1.
 */
package app.dispatch4;

import java.util.List;

public final class DirectTaskRequest {
    public final int removeModelType;
    public final Object removeItems;

    public DirectTaskRequest(int removeModelType, List list) {
        this.removeModelType = removeModelType;
        this.removeItems = list;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DirectTaskRequest) {
                DirectTaskRequest directTaskRequest = (DirectTaskRequest) obj;
                directTaskRequest.getClass();
                // The items are compared with their own equals, so two lists holding equal
                // elements in the same order match.
                return this.removeModelType == directTaskRequest.removeModelType && this.removeItems.equals(directTaskRequest.removeItems);
            }
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Computes (31*1 + type)*31 + items hash; type 2 with an empty list (hash 1) gives 33*31 +
        // 1 = 1024.
        return this.removeItems.hashCode() + (Integer.hashCode(1) * 31 + Integer.hashCode(this.removeModelType)) * 31;
    }

    @Override
    public final String toString() {
        return "DirectTaskRequest(actionType=1, removeModelType=" + this.removeModelType + ", removeItems=" + this.removeItems + ")";
    }
}
