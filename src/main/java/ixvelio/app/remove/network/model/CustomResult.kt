package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(val errorCode: Int) : CustomResult<Nothing>()
}
