package com.pelnemex.common.business;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int common_business__white_round_shape = 0x7f080302;

        private drawable() {
        }
    }

    public static final class id {

        public static final int cb_account_cn = 0x7f0a00d1;

        public static final int cb_account_test_model = 0x7f0a00d2;

        public static final int cb_payment_sandbox = 0x7f0a00d3;

        public static final int cb_test_env = 0x7f0a00d4;

        public static final int fl_edit_input = 0x7f0a0203;

        public static final int positive = 0x7f0a067d;

        public static final int re_delete = 0x7f0a06a1;

        public static final int search_et_input = 0x7f0a078a;

        public static final int search_iv_delete = 0x7f0a078c;

        public static final int title = 0x7f0a082a;

        public static final int tv_back = 0x7f0a0970;

        public static final int tv_cancel = 0x7f0a0984;

        public static final int tv_content = 0x7f0a09a5;

        public static final int tv_title = 0x7f0a0ae5;

        private id() {
        }
    }

    public static final class layout {

        public static final int common_business__activity_shell_egg = 0x7f0d0058;

        public static final int common_business__dialog_shell_egg = 0x7f0d0059;

        public static final int common_business__permission_layout = 0x7f0d005a;

        private layout() {
        }
    }

    public static final class style {

        public static final int CommonBusiness = 0x7f130138;

        public static final int CommonBusiness_CustomDialog = 0x7f130139;

        private style() {
        }
    }
}
