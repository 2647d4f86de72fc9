/*
 * Holds one observation entry: its number, who made it and the observation text, all as strings
 * with plain getters and setters and no validation.
 */
package Model;

public class SuppObservation {

    private String ObservationNo;
    private String ObservationBy;
    private String Observation;

    public String getObservationBy() {
        return ObservationBy;
    }

    public void setObservationBy(String observationBy) {
        ObservationBy = observationBy;
    }

    public String getObservationNo() {
        return ObservationNo;
    }

    public void setObservationNo(String observationNo) {
        ObservationNo = observationNo;
    }

    public String getObservation() {
        return Observation;
    }

    public void setObservation(String observation) {
        Observation = observation;
    }
}
