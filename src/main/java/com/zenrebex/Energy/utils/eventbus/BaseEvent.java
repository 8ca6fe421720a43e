/*
 * Declares events that carry one untyped payload; LOGIN and LOGOUT store it in a field.
 */
package com.zenrebex.Energy.utils.eventbus;

public interface BaseEvent {

    enum CommonEvent implements BaseEvent {
            LOGIN,
            LOGOUT;

        /**
         * Each constant is one shared instance, so its data reaches every holder until it is
         * replaced.
         */
        private Object obj;

        @Override
        public CommonEvent setData(Object obj) {
            this.obj = obj;
            return this;
        }

        @Override
        public Object getData() {
            return obj;
        }

        }

    BaseEvent setData(Object obj);

    Object getData();

}
