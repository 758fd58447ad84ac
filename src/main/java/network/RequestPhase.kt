package network

/** The phases of a tracked request that RequestEventLogger reports. */
enum class RequestPhase { CALL_STARTED, RESPONSE_STARTED }
