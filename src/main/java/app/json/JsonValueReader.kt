package app.json

import A0.e_2
import C2.z_2
import i5.j_2
import v4.b_2

class JsonValueReader(private val reader: z_2) {

	suspend operator fun invoke(context: b_2): j_2 {
		// The cast throws if the reader's lexer is not an e_2.
		val lexer = reader.w as e_2
		// Picks how to read the element from the next token the lexer reports
		return when (lexer.y().toInt()) {
			1 -> {
				reader.m(true)
			}

			8 -> {
				reader.k()
			}

			0 -> {
				reader.m(false)
			}

			6 -> {
				reader.f(context)
			}

			else -> {
				// Any other token is reported through the lexer with this message.
				lexer.p("Can't begin reading element, unexpected token")
			}
		}
	}
}
