/*
 * Sends the three multipart parts, in the given order, to the repository's processImage.
 */
package ixvelio.app.remove.screen.aihair

import okhttp3.MultipartBody

suspend fun ProcessImageCoroutine(
    viewModel: AiHairViewModel,
    firstPart: MultipartBody.Part,
    secondPart: MultipartBody.Part,
    thirdPart: MultipartBody.Part
) = viewModel.repository.processImage(firstPart, secondPart, thirdPart)
