/*
 * Builds Stripe CardParams from the checked add-card input and exchanges them for a token id
 * through the Stripe SDK's suspending createCardToken call, returning a Result. A missing
 * publishable key fails before any request; cancellation is rethrown so the calling coroutine
 * still stops, and any other exception becomes a failure.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

import android.app.Application
import com.stripe.android.Stripe
import com.stripe.android.createCardToken
import com.stripe.android.model.Address
import com.stripe.android.model.CardParams
import kotlinx.coroutines.CancellationException

/**
 * Asks Stripe for a card token; the card data goes to Stripe only.
 */
internal object StripeCardTokenClient {

    /**
     * The Result holds only the token id; the caller sends that id onward instead of the card
     * data.
     */
    suspend fun createCardToken(
        application: Application,
        publishableKey: String?,
        cardInput: PaymentStripeBindCardInputData,
    ): Result<String> {
        // A missing or blank key fails without creating a Stripe client.
        if (publishableKey.isNullOrBlank()) return Result.failure(IllegalStateException("stripe publishable key missing"))
        return try {
            val params = CardParams(
                number = cardInput.cardNo,
                expMonth = cardInput.expiryMonth,
                expYear = cardInput.expiryYear,
                cvc = cardInput.cvc,
                address = Address.Builder().setPostalCode(cardInput.postalCode).build(),
            )
            Result.success(Stripe(application, publishableKey).createCardToken(params).id)
        } catch (e: CancellationException) {
            // Rethrown before the general catch so a cancelled coroutine is not reported as a
            // failed token.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
