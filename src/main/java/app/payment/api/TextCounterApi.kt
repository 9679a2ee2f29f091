package app.payment.api

/**
 * Plain client of the payment service whose only use is its response converter
 * (ResponseHandlerFunction hands it the body of product and counter responses); the variant picks
 * endpoint and parameters as in BaseApi.
 */
class TextCounterApi(variant: Int) : BaseApi(variant)
