package com.ironsource.services

class e_2 private constructor() : c_2, com.ironsource.services.b_2 {
    /*
    * a_5 provides the implementation returned by both a() and b().
    * */
    private val a_5 = f()

    override fun a(): d_2.a_2 {
        return a_5
    }

    override fun b(): d_2 {
        return a_5
    }


    companion object b_2 {
        /**
         * lazy defaults to synchronized initialization, so concurrent first calls still create a
         * single e_2.
         */
        private val c = lazy {
            e_2()
        }

        /*
        * Get the instance of e_2, if not created an instance will be created.
        * */
        @JvmStatic
        fun a(): com.ironsource.services.b_2 = c.value
        /*
        * Get the instance of e_2, if not created an instance will be created.
        * */
        @JvmStatic
        fun d(): c_2 = c.value
    }
}
