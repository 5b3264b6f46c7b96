package com.lanritia.visualfy.models

import rc.o_2

/**
 * Wraps the top-level data field of a GraphQL reply.
 */
data class GraphQlResponse(
    var data: o_2
)
