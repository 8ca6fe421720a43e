// Stand-in for the WheelPicker library's CountyEntity: a code and a name.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
