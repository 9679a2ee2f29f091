// Room internals (RoomRawQuery, Transactor, TriggerBasedInvalidationTracker lambdas) and a zoomimage enum lookup that R8 merged into androidx.room.f; kept out of the build: kinds 0-2 are constructed by no file and call library-private synthetic methods, kind 3 only by the zoomimage internals in app/history/ActionLambda.kt.
package androidx.room

// first-commit lines 39-42 of f.kt:
            0 -> return RoomRawQuery.a(input as SQLiteStatement)
            1 -> return TransactorKt.a(input as SQLiteStatement)
            2 -> return TriggerBasedInvalidationTracker.c(input as SQLiteStatement)
            /**
             * Only kind 3 reads the input as an Int. A null or non-Int input throws at the cast
             * instead of reaching forValue.
             */
            3 -> return PrefsHolder.forValue(input as Int)
