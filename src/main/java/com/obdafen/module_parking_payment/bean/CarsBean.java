package com.obdafen.module_parking_payment.bean;

import java.util.List;

/**
 * Plates for the temporary parking page: the user's own cars and the plates paid for before.
 */
public class CarsBean {

    private List<String> myCars;
    private List<String> rechargeCar;

    public List<String> getMyCars() {
        return myCars;
    }

    public void setMyCars(List<String> myCars) {
        this.myCars = myCars;
    }

    public List<String> getRechargeCar() {
        return rechargeCar;
    }

    public void setRechargeCar(List<String> rechargeCar) {
        this.rechargeCar = rechargeCar;
    }
}
