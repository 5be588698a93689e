/*
 * Reads the owner's current state, reports it through g0 when it is not B0.b_2, then hands e0 a
 * wrapper that unwraps states through a kind-0 MappingTransform.
 */
package app.coroutine

class CollectFlowLambda(
    private val owner: B0.I_2,
) {
    suspend operator fun invoke(collector: ya.h_2) {
        val state = owner.e0.j() as B0.J_2

        if(state !is B0.b_2){
            owner.g0.r(B0.l_2((state)))
        }

        val action = B0.s_2(state, null)
        val mapping = MappingTransform(collector, 0)
        val ref = c9.o_2()

        val wrapped = ya.e_2(
            ref, mapping, action
        )
        owner.e0.b(wrapped)
    }
}
