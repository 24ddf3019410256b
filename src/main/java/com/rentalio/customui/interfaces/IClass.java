package com.rentalio.customui.interfaces;

/**
 * A class (group of students) of the teacher.
 */
public interface IClass {

    String getClassID();
}
