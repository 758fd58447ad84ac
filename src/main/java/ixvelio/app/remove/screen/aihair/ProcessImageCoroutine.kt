package ixvelio.app.remove.screen.aihair

import okhttp3.MultipartBody.Part as h0_2

/**
 * Passes the three parts to the repository in the order received.
 */
suspend fun ProcessImageCoroutine(
    viewModel: AiHairViewModel,
    firstPart: h0_2,
    secondPart: h0_2,
    thirdPart: h0_2
) = viewModel.repository.processImage(firstPart, secondPart, thirdPart)
