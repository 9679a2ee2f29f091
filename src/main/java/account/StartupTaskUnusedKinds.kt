// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of account/StartupTask.kt: no file in the tree constructs
// StartupTask with kind 2, 8, 9 or 10 (live kinds: 0, 6, 7, 11, 12, 13 and the SummaryFragment
// form 14). 8 and 9 are Compose geometry defaults merged in by R8; 2 and 10 only touch another
// class's DEFAULT_FLAG. Imports they needed (removed from StartupTask.kt):
//   import app.geometry.DurationValue
//   import app.geometry.OffsetFactory
//   import app.geometry.OffsetValue
//   import app.geometry.SizeFactory
// --- kind 2 ---
            2 -> {
                val flag = VelvoRioEditMulActivity.DEFAULT_FLAG;
            }
// --- kind 8 ---
            8 -> {
                // Both scale factors are 1.0, packed into one value.
                return DurationValue(SizeFactory.pack(1.0f, 1.0f))
            }
// --- kind 9 ---
            9 -> {
                // The offset is zero on both axes, packed into one value.
                return OffsetValue(OffsetFactory.pack(0.0f, 0.0f))
            }
// --- kind 10 ---
            10 -> {
                val flag = STChooseTemplatePageActivity.DEFAULT_FLAG;
                // A new ProcessDialog is created on every call.
                return ProcessDialog();
            }
