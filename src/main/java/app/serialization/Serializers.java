/*
 * Builds four shared serializer sources when the class loads. The event and event-list sources
 * come from the two SerializerFactory constants, and the state and state-list sources from the two
 * ParameterizedSerializerFactory constants.
 */
package app.serialization;

import android.support.v4.media.g;

import lookup.BoolParam;
import lookup.SerializerSource;
import lookup.StateSerializerSource;
import lookup.TimerListener2;

public abstract class Serializers {
   public static final SerializerSource eventListSerializer;
   public static final SerializerSource eventSerializer;
   public static final StateSerializerSource stateListSerializer;
   public static final StateSerializerSource stateSerializer;

   static {
      SerializerFactory factory = SerializerFactory.PRIMARY;
      // The flag is read once, so all four sources use the same wrapper, g or BoolParam. Later
      // changes to TimerListener2.active don't affect them.
      boolean useDelegate = TimerListener2.active;
      Object serializer;
      if (useDelegate) {
         serializer = new g(factory);
      } else {
         serializer = new BoolParam(factory);
      }

      // The cast from Object needs both wrappers to implement SerializerSource; otherwise class
      // initialization fails.
      eventSerializer = (SerializerSource)serializer;
      factory = SerializerFactory.SECONDARY;
      if (useDelegate) {
         serializer = new g(factory);
      } else {
         serializer = new BoolParam(factory);
      }

      eventListSerializer = (SerializerSource)serializer;
      ParameterizedSerializerFactory parameterizedFactory = ParameterizedSerializerFactory.PRIMARY;
      if (useDelegate) {
         serializer = new g(parameterizedFactory);
      } else {
         serializer = new BoolParam(parameterizedFactory);
      }

      stateSerializer = (StateSerializerSource)serializer;
      parameterizedFactory = ParameterizedSerializerFactory.SECONDARY;
      StateSerializerSource stateListSource;
      if (useDelegate) {
         stateListSource = new g(parameterizedFactory);
      } else {
         stateListSource = new BoolParam(parameterizedFactory);
      }

      stateListSerializer = stateListSource;
   }
}
