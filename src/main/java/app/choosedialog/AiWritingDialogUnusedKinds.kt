// Click handlers of app.choosedialog.AiWritingDialog.initViewObservable moved here verbatim: the
// tvGetAi body belongs to another product's credit/ad SDK (BuildConfig.getAgentBean, AgentPoint,
// Router, AdPriceHelper, Consumption, CreditInsufficientDialog, Ad, Mp3Util) that exists nowhere in
// the tree. The buttons now use KeywordClickListener (modes 0 and 1), the app's own handler for
// this dialog. This file stays out of the build.
package app.choosedialog

/*
        // Free keyword uses come first. With 3 left, host is told 2 and the request goes out. With
        // none left and 0 points, the VIP page opens. Otherwise the credit dialog checks points
        // and sends only on success.
        binding.tvGetAi.setOnClickListener {
            val keywordCounts = BuildConfig.getAgentBean("home").limit?.keyWordWriter
            val point = AgentPoint.getOne("home").point
            if (keywordCounts == 0 && point == 0) {
                Router.gotoAIVip(activity)
            } else if (keywordCounts!! > 0) {
                host?.sendLen(keywordCounts - 1)
                sendKeyword()
            } else {
                var data = AdPriceHelper.getInstance().getAdPrice(Consumption.KEY_WORD_WRITER)
                CreditInsufficientDialog(
                    activity,
                    AgentPoint.getOne("home").point,
                    data.pointConsumption!!, "aigcMain", "Function", "AIGC",
                    "copy writing"
                ).apply {
                    checkPointsFromActivity(activity, Consumption.KEY_WORD_WRITER, {
                        if (Ad.isHaveAd(Ad.AD_INTELLIGENCE)) {
                            Mp3Util.uploadAdClick(
                                true,
                                "Unlock",
                                data.tips!!,
                                "Ad",
                                "tryAdNow",
                                "copy writing"
                            )
                        } else {
                            Mp3Util.uploadAdClick(
                                true,
                                "Unlock",
                                data.tips!!,
                                "Point",
                                "tryPointNow",
                                "copy writing"
                            )
                        }
                        host?.sendLen(it)
                    }) {
                        sendKeyword()
                    }
                }
            }
        }

        binding.tvYes.setOnClickListener {
            sendKeyword()
        }
*/
